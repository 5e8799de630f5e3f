/*
 * Shows one ServiceTime as a full-width row: a title at the top start, optional accessory text at
 * the top end, and an optional subtitle under the title. createView builds the three text views
 * inside an IdAssigningLayout and positions them with a ConstraintApplier. bindHolder fills them
 * from item, sets the visibility of the optional ones by whether their source is null, and
 * attaches a DispatchingClickListener to the row; onBindHolder removes it.
 */
package app.filters;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.AnkoContext;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;

import app.screens2.DispatchingClickListener;

import app.constraint.ConstraintApplier;
import app.constraint.ConstraintApplier.Constraint;
import app.constraint.ConstraintApplier.Sides;
import app.constraint.IdAssigningLayout;

import app.ui.base.LazyContextView;
import app.epoxy.EpoxyViewModel;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.support.SearchViews;
import app.support.TextSource;
import app.dashboard3.ServiceTime;
import kotlin.Unit;
import app.util.UiHelpers;

public class TableItemModel extends EpoxyViewModel {

    /**
     * Read through getItem, which reports an unset item instead of handing back null.
     */
    public ServiceTime item;

    public Function1<? super ServiceTime, Unit> onItemClick;

    @Override
    public final void bindHolder(LazyContextView holder) {
        TableItemHolder lvh = (TableItemHolder) holder;

        // The title is required, while the accessory and subtitle below may be null.
        lvh.getTitle().setText(getItem().getTitle().resolve(lvh.context));

        TextView textView = lvh.getAccessory();
        TextSource accessory = getItem().getAccessory();

        // A null accessory clears the text, so a recycled row does not keep the previous item's
        // value.
        textView.setText(accessory != null ? accessory.resolve(lvh.context) : null);

        TextView textView2 = lvh.getSubtitle();
        TextSource subtitle = getItem().getSubtitle();
        textView2.setText(subtitle != null ? subtitle.resolve(lvh.context) : null);

        // Visibility uses the same null checks as the text above.
        UiHelpers.setVisibleOrGone(lvh.getAccessory(), getItem().getAccessory() != null);

        UiHelpers.setVisibleOrGone(lvh.getSubtitle(), getItem().getSubtitle() != null);

        // Replaced on every bind and removed in onBindHolder, so a recycled row never reports a
        // stale item.
        lvh.getView().setOnClickListener(new DispatchingClickListener(this, 2));

    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        return new TableItemHolder(parent);
    }

    /**
     * Removes the click listener that bindHolder sets.
     */
    @Override
    public final void onBindHolder(LazyContextView holder) {
        ((TableItemHolder) holder).getView().setOnClickListener(null);
    }

    public TableItemModel() {
        super(0);
    }

    /**
     * Returns item, or reports it through UiHelpers when it is unset.
     */
    public final ServiceTime getItem() {
        ServiceTime serviceTime = this.item;
        if (serviceTime != null) {
            return serviceTime;
        }
        UiHelpers.throwNotInitialized("item");
        return null;
    }

    /**
     * Holds the three text views that createView assigns; each getter reports a field that is
     * still unset.
     */
    public static final class TableItemHolder extends LazyContextView {
        public TextView txtTitle;
        public TextView txtAccessory;
        public TextView txtSubtitle;

        public final TextView getTitle() {
            TextView textView = this.txtTitle;
            if (textView != null)
                return textView;

            UiHelpers.throwNotInitialized("txtTitle");
            return null;
        }

        public final TextView getAccessory() {
            TextView textView = this.txtAccessory;
            if (textView != null)
                return textView;

            UiHelpers.throwNotInitialized("txtAccessory");
            return null;
        }

        public final TextView getSubtitle() {
            TextView textView = this.txtSubtitle;
            if (textView != null)
                return textView;

            UiHelpers.throwNotInitialized("txtSubtitle");
            return null;
        }

        public TableItemHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public final View createView(final AnkoContext<? extends Context> contextHolder) {
            final Context context1 = AnkoInternals.getContext(contextHolder);
            // The root's children use ConstraintLayout params and are placed by the constraint
            // step at the end of this method.
            final IdAssigningLayout root = new IdAssigningLayout(context1);

            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives 4 dip side margins, matching the other grid rows built in this package.
            lp.rightMargin = lp.leftMargin = DimensionsKt.dip(root.getContext(), 4);
            // span the full width of the staggered grid
            lp.setFullSpan(true);

            root.setLayoutParams(lp);

            CustomViewPropertiesKt.setBackgroundColorResource(root, R.color.white);
            // The theme's selectableItemBackground, used as a foreground, gives touch feedback
            // over the whole row.
            root.setForeground(UiHelpers.getThemeDrawable(root, R.attr.selectableItemBackground));
            int padding = DimensionsKt.dip(root.getContext(), 16);
            root.setPadding(padding, padding, padding, padding);

            TextView titleView = (TextView) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(root));
            CustomViewPropertiesKt.setTextColorResource(titleView, R.color.text_title);
            titleView.setTextSize(16.0f);
            titleView.setGravity(Gravity.START);
            titleView.setTypeface(SearchViews.loadRobotoRegular(titleView));
            AnkoInternals.addView(root, titleView);

            // The width comes from root.getMatchConstraint(); the title's start and end are both
            // constrained below, between the parent's start and the accessory.
            int matchConstraintDefaultWidth = root.getMatchConstraint();
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(matchConstraintDefaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.validate();
            titleView.setLayoutParams(layoutParams);
            this.txtTitle = titleView;

            TextView accessoryView = (TextView) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(root));
            CustomViewPropertiesKt.setTextColorResource(accessoryView, R.color.text_subtitle);
            accessoryView.setTextSize(16.0f);
            accessoryView.setTypeface(SearchViews.loadRobotoRegular(accessoryView));
            AnkoInternals.addView(root, accessoryView);
            // The accessory gets no explicit params here, only the top and end constraints set
            // below.
            this.txtAccessory = accessoryView;

            TextView subtitle = (TextView) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(root));
            CustomViewPropertiesKt.setTextColorResource(subtitle, R.color.text_subtitle);
            subtitle.setTextSize(14.0f);
            subtitle.setGravity(Gravity.START);
            subtitle.setTypeface(SearchViews.loadRobotoRegular(subtitle));
            AnkoInternals.addView(root, subtitle);

            // Uses the same width mode as the title; the subtitle is constrained only at its top
            // and start below.
            int matchConstraintDefaultWidth2 = root.getMatchConstraint();
            ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(matchConstraintDefaultWidth2, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.validate();
            subtitle.setLayoutParams(layoutParams2);
            this.txtSubtitle = subtitle;

            ConstraintApplier applier = new ConstraintApplier();
            // The clone is taken after all three children are added, so the constraints below can
            // refer to each of them.
            applier.clone(root);

            // The accessory is pinned to the parent's top and end with no margin.
            applier.applyConstraints(getAccessory(), new Constraint[]{
                    applier.new Constraint(applier.topSides, 0),
                    applier.new Constraint(applier.endSides, 0)
            });

            // The title is pinned at top and start, and its end is tied to the accessory's start
            // with a 16 dip gap, so a long title stops before the accessory text.
            applier.applyConstraints(getTitle(), new Constraint[]{
                    applier.new Constraint(applier.topSides, 0),
                    applier.new Constraint(applier.startSides, 0),
                    applier.new ViewMarginConstraint(applier.new Sides(applier.end, applier.start), getAccessory(), DimensionsKt.dip(root.getContext(), 16))
            });

            // The subtitle's top sits on the title's bottom, and its start on the parent's start.
            applier.applyConstraints(getSubtitle(), new Constraint[]{
                    applier.new ViewConstraint(applier.new Sides(applier.top, applier.bottom), getTitle()),
                    applier.new Constraint(applier.startSides, 0)
            });

            // Writes the collected constraints back onto the root's children.
            applier.applyTo(root);

            // Adds the root to the Anko context before returning it.
            AnkoInternals.addView(contextHolder, root);

            return root;
        }
    }

}
