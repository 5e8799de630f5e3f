/*
 * Shows a collapsible filter section: a tappable title row with an expand arrow and, when
 * expanded, radio buttons laid out four to a row, one for each FilterItem. The builder subclass
 * fills in title, filters, expanded and the two callbacks, and createView supplies txtTitle and
 * radioGroup. On each bind, bindHolder rebuilds the buttons from filters, checks the active one
 * and installs FilterCheckListener, which passes the chosen id to onFilterClick. A tap on the row
 * calls listener, and onBindHolder clears both listeners.
 */
package app.filters;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import app.ui.base.LazyContextView;
import app.ui.radio.CheckableRadioGroup;
import app.epoxy.EpoxyViewModel;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.support.SearchViews;
import app.support.TextSource;
import app.dashboard3.FilterItem;
import app.dashboard3.FilterList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.util.UiHelpers;

public class ExpandableFilterModel extends EpoxyViewModel implements ExpandableItem {

    /**
     * Called on a tap anywhere on the holder's view; the lambda reads this field when the tap
     * happens, not when the row is bound.
     */
    public Function0<Unit> listener;

    /**
     * Read through getFilters, which reports an unset value instead of handing back null.
     */
    public FilterList filters;

    /**
     * Receives the id of a newly checked filter; FilterCheckListener reads this field at the
     * moment the check changes.
     */
    public Function1<? super Integer, Unit> onFilterClick;

    /**
     * Sets both the title's checked state (the arrow) and whether any buttons are built;
     * isExpanded exposes it.
     */
    public boolean expanded = true;

    public TextSource title;

    @Override
    public final void bindHolder(LazyContextView holder) {
        ExpandableFilterHolder lvh = (ExpandableFilterHolder) holder;

        CheckedTextView txtTitle = lvh.txtTitle;
        if (txtTitle == null) {
            UiHelpers.throwNotInitialized("txtTitle");
            return;
        }
        TextSource title = this.title;
        if (title == null) {
            UiHelpers.throwNotInitialized("title");
            return;
        }
        // resolve turns the TextSource into text using the holder's context.
        txtTitle.setText(title.resolve(lvh.context));

        // The checked state of the CheckedTextView drives the expandable_arrow check-mark
        // drawable.
        txtTitle.setChecked(expanded);

        // Set on every bind and cleared in onBindHolder, so a recycled view never calls back into
        // an old model.
        lvh.getView().setOnClickListener(view -> listener.invoke());

        // The listener is detached before the buttons are removed and re-checked, so rebuilding
        // the group does not fire onFilterClick.
        lvh.getRadioGroup().setOnCheckedChangeListener(null);
        // Removes the previous bind's buttons; when the section is collapsed or has no filters,
        // the group stays empty.
        lvh.getRadioGroup().removeAllViews();

        // getFilters is called first, so an unset filters list is reported even when the section
        // is collapsed.
        if (!this.getFilters().items.isEmpty() && expanded) {

            CheckableRadioGroup manager = lvh.getRadioGroup();
            List<FilterItem> items = this.getFilters().items;

            // Split the filters into rows of four.
            ArrayList<List<FilterItem>> filterRows;
            // With random access, rows are copied by index. For example, 10 items give a capacity
            // of 10/4+1 = 3 and rows of 4, 4 and 2 (starts 0, 4 and 8; at start 8 the count is 2).
            if (items instanceof RandomAccess) {
                int size = items.size();
                filterRows = new ArrayList<>(size / 4 + (size % 4 == 0 ? 0 : 1));
                // The start >= 0 test stops the loop if start += 4 overflows.
                for (int start = 0; start >= 0 && start < size; start += 4) {
                    int count = size - start;
                    if (4 <= count) {
                        count = 4;
                    }
                    ArrayList<FilterItem> row = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        row.add(items.get(i + start));
                    }
                    filterRows.add(row);
                }
            } else {
                // Other lists use Kotlin's chunked, which gives the same rows of at most four.
                filterRows = new ArrayList<>(CollectionsKt.chunked(items, 4));
            }

            // One vertical layout holds every row and becomes the radio group's only child.
            _LinearLayout rootView = (_LinearLayout) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(manager.getContext());

            for (List<FilterItem> filters : filterRows) {

                _LinearLayout rowLayout = (_LinearLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(rootView.getContext());

                for (FilterItem item : filters) {

                    RadioButton button = (RadioButton) $$Anko$Factories$Sdk27View.INSTANCE.getRADIO_BUTTON().invoke(AnkoInternals.getContext(rowLayout));

                    RadioButton button2 = button;
                    // The button id is the filter id, so the group's checked id is the value
                    // passed to onFilterClick.
                    button2.setId(item.getId());
                    CustomViewPropertiesKt.setTextColorResource(button2, R.color.white);
                    button2.setBackgroundResource(R.drawable.bgr_filter_radio);
                    button2.setTypeface(SearchViews.loadRobotoRegular(button2));
                    button2.setGravity(Gravity.CENTER);
                    // Removing the radio circle leaves the bgr_filter_radio background to show the
                    // state.
                    button2.setButtonDrawable(null);

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // The title comes first, then a newline, so the match count sits on its own
                    // line.
                    ssb.append(item.getTitle().resolve(lvh.context) + "\n");

                    RelativeSizeSpan span = new RelativeSizeSpan(1.5f);
                    int begin = ssb.length();
                    ssb.append(String.valueOf(item.getMatchCount()));
                    int end = ssb.length();

                    // Only the count, from begin to end, is enlarged 1.5 times. For example, title
                    // "All" gives "All\n" (length 4), and a count of 12 then gives begin 4 and end
                    // 6.
                    ssb.setSpan(span, begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Copies the builder into an immutable SpannedString.
                    button2.setText(new SpannedString(ssb));

                    CustomViewPropertiesKt.setPadding(button2, DimensionsKt.dip(button2.getContext(), 8));

                    AnkoInternals.addView(rowLayout, button);

                    // A width of 0 with a weight of 1/size splits the row evenly: a row of 2 gives
                    // 0.5 each and a full row 0.25 each. The weights in each row add up to 1, so
                    // buttons in a short last row are wider than those in full rows.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                            1.0f / filters.size());
                    button.setLayoutParams(params);

                }

                rootView.addView(rowLayout);

                final LinearLayout.LayoutParams params1 =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLayout.setLayoutParams(params1);
            }

            manager.addView(rootView);

            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);

            // Clears any checked state before the active filter is checked; the listener is still
            // null here, so nothing is reported.
            lvh.getRadioGroup().check(-1);
            Iterator iterator = getFilters().items.iterator();

            Object obj;

            // Finds the first active filter. If none is active, a NoSuchElementException ends the
            // bind, so an expanded, non-empty list needs at least one active item.
            while (true) {
                if (iterator.hasNext()) {
                    Object obj2 = iterator.next();

                    if (((FilterItem) obj2).isActive()) {
                        obj = obj2;
                        break;
                    }
                    continue;
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            FilterItem item = (FilterItem) obj;
            // The check is made with the listener still detached, so restoring the state does not
            // call onFilterClick.
            lvh.getRadioGroup().check(item.getId());

            // The listener is attached last, so only later changes to the checked id reach
            // onFilterClick.
            lvh.getRadioGroup().setOnCheckedChangeListener(new FilterCheckListener(this));
        }

    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        return new ExpandableFilterHolder(parent);
    }

    @Override
    public final void onBindHolder(LazyContextView holder) {
        // Removes both listeners that bindHolder sets.
        ExpandableFilterHolder lvh = (ExpandableFilterHolder) holder;

        lvh.getRadioGroup().setOnCheckedChangeListener(null);
        lvh.getView().setOnClickListener(null);
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    public ExpandableFilterModel() {
        super(0);
    }

    /**
     * Returns filters, or reports it through UiHelpers as not initialized when it is null.
     */
    public final FilterList getFilters() {
        FilterList filterList = this.filters;
        if (filterList == null) {
            UiHelpers.throwNotInitialized("filters");
            return null;
        }
        return filterList;
    }

    /**
     * Holds the title view and radio group that createView stores and bindHolder fills.
     */
    public static final class ExpandableFilterHolder extends LazyContextView {

        public CheckedTextView txtTitle;

        public CheckableRadioGroup radioGroup;

        /**
         * radioGroup is set only inside createView, so this getter reports it if called earlier.
         */
        public final CheckableRadioGroup getRadioGroup() {
            CheckableRadioGroup radioGroup = this.radioGroup;
            if (radioGroup != null)
                return radioGroup;

            UiHelpers.throwNotInitialized("radioGroup");
            return null;
        }

        public ExpandableFilterHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public final View createView(AnkoContext<? extends Context> contextHolder) {

            // The vertical root holds the title frame on top and the radio group below it.
            final _LinearLayout root = (_LinearLayout) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.getContext(contextHolder));

            // A WRAP_CONTENT height lets the row grow with the number of filter rows.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // span the full width of the staggered grid
            layoutParams.setFullSpan(true);
            layoutParams.rightMargin = layoutParams.leftMargin = DimensionsKt.dip(root.getContext(), 4);
            root.setLayoutParams(layoutParams);

            final _FrameLayout titleLayout = (_FrameLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.getContext(root));

            CustomViewPropertiesKt.setBackgroundColorResource(titleLayout, R.color.white);
            // The theme's selectableItemBackground drawable, used as a foreground, gives the
            // header touch feedback.
            titleLayout.setForeground(UiHelpers.getThemeDrawable(titleLayout, R.attr.selectableItemBackground));
            int padding = DimensionsKt.dip(titleLayout.getContext(), 16);
            titleLayout.setPadding(padding, padding, padding, padding);

            CheckedTextView textView = (CheckedTextView) $$Anko$Factories$Sdk27View.INSTANCE.getCHECKED_TEXT_VIEW().invoke(AnkoInternals.getContext(titleLayout));
            // The title is not clickable, so taps on it reach the click listener set on the
            // holder's view.
            textView.setClickable(false);
            textView.setTextSize(16.0f);
            textView.setTypeface(SearchViews.loadRobotoMedium(textView));
            CustomViewPropertiesKt.setTextColorResource(textView, R.color.text_title);
            // This drawable follows the checked state set in bindHolder.
            textView.setCheckMarkDrawable(R.drawable.expandable_arrow);

            AnkoInternals.addView(titleLayout, textView);

            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams2);
            txtTitle = textView;

            AnkoInternals.addView(root, titleLayout);
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The group starts empty, and bindHolder adds the buttons.
            CheckableRadioGroup group = new CheckableRadioGroup(AnkoInternals.getContext(root));
            AnkoInternals.addView(root, group);
            radioGroup = group;

            // Adds the root to the Anko context before returning it.
            AnkoInternals.addView(contextHolder, root);

            return root;
        }
    }
}
