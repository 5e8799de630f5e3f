/*
 * Builds one group row as an Anko FrameLayout with the same outline as the alarm row: an icon at
 * the left and, 72dp in, a vertical column with a 16sp black name above a subtitle in the default
 * text style, both centred vertically. Here the icon has no fixed size, padding or scale type, and
 * the name is not held to one line. LazyContextView runs createView on the first getView call, and
 * the three view fields stay null until then.
 */
package app.groups.ui;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.LazyContextView;

import app.functions.AppUtils;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import app.util.UiHelpers;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.jvm.functions.Function1;

public final class GroupItemView extends LazyContextView {

    public TextView nameView;

    public TextView subtitleView;

    public ImageView iconView;

    public GroupItemView(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    /**
     * Returns the name TextView assigned by createView. If the row has not been built yet, the
     * field is null, the helper is called with "txtName", and the trailing throw null ensures the
     * method never returns normally in that case.
     */
    public final TextView getNameView() {
        TextView nameView = this.nameView;
        if (nameView == null) {
            UiHelpers.throwNotInitialized("txtName");
            throw null;
        }
        return nameView;
    }

    @Override
    public final View createView(AnkoContext<? extends Context> ui) {
        Function1 frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        Context context = AnkoInternals.getContext(ui);
        UiHelpers.requireNonNullArg(context, "ctx");
        View view = (View) frameFactory.invoke(context);
        _FrameLayout frame = (_FrameLayout) view;
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        frame.setBackground(UiHelpers.getThemeDrawable(frame, R.attr.selectableItemBackground));
        // Copies the MATCH_PARENT width and WRAP_CONTENT height into MarginLayoutParams to add a
        // 5dp margin per side, scaled by density through dip.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame.getLayoutParams());
        int margin = DimensionsKt.dip(frame.getContext(), 5);
        margins.setMargins(margin, margin, margin, margin);
        frame.setLayoutParams(margins);
        frame.setMinimumHeight(DimensionsKt.dip(frame.getContext(), 44));

        Function1 imageFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        Context iconContext = AnkoInternals.getContext(frame);
        UiHelpers.requireNonNullArg(iconContext, "ctx");
        View iconChild = (View) imageFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconChild;
        // True only in the layout editor preview, so the sample icon never shows at runtime.
        if (icon.isInEditMode()) {
            icon.setImageResource(R.drawable.ic_group_site);
        }
        AnkoInternals.addView(frame, iconChild);
        // WRAP_CONTENT on both axes, so the icon takes the size of whatever drawable is later set.
        // Gravity 16 is CENTER_VERTICAL, and the icon starts 16dp from the left.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2, 16);
        iconParams.leftMargin = DimensionsKt.dip(frame.getContext(), 16);
        icon.setLayoutParams(iconParams);
        iconView = icon;

        Function1 linearFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        Context textsContext = AnkoInternals.getContext(frame);
        UiHelpers.requireNonNullArg(textsContext, "ctx");
        View textsChild = (View) linearFactory.invoke(textsContext);
        _LinearLayout texts = (_LinearLayout) textsChild;
        Function1 textFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();

        View nameChild = (View) AppUtils.invokeWithContext(texts, "ctx", textFactory);
        TextView name = (TextView) nameChild;
        if (name.isInEditMode()) {
            name.setText("Hello");
        }
        name.setTextSize(16.0F);
        name.setTextColor(UiHelpers.getColor(name, R.color.black));
        AnkoInternals.addView(texts, nameChild);
        nameView = (TextView) nameChild;

        View subtitleChild = (View) AppUtils.invokeWithContext(texts, "ctx", textFactory);
        TextView subtitle = (TextView) subtitleChild;
        if (subtitle.isInEditMode()) {
            subtitle.setText("World");
        }
        AnkoInternals.addView(texts, subtitleChild);
        subtitleView = (TextView) subtitleChild;

        AnkoInternals.addView(frame, textsChild);
        View textsView = (LinearLayout) textsChild;
        FrameLayout.LayoutParams textsParams = new FrameLayout.LayoutParams(-1, -2, 16);
        // The column starts at a fixed 72dp whatever the icon's actual width, which only its
        // drawable determines.
        textsParams.leftMargin = DimensionsKt.dip(frame.getContext(), 72);
        textsView.setLayoutParams(textsParams);
        AnkoInternals.addView(ui, view);
        return (FrameLayout) view;
    }
}
