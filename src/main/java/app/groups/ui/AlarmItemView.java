package app.groups.ui;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import android.content.Context;
import android.text.TextUtils;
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

public final class AlarmItemView extends LazyContextView {

    /**
     * Assigned in createView, as are subtitleView and iconView; all three stay null until getView
     * first builds the row.
     */
    public TextView nameView;

    public TextView subtitleView;

    public ImageView iconView;

    public AlarmItemView(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    /**
     * Builds from the top down: the frame, then the icon, then the text column with its two
     * TextViews. Each child is made from its parent's context, attached with AnkoInternals.addView
     * and only then given FrameLayout params.
     */
    @Override
    public final View createView(AnkoContext<? extends Context> ui) {
        Function1 frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        Context context = AnkoInternals.getContext(ui);
        UiHelpers.requireNonNullArg(context, "ctx");
        View view = (View) frameFactory.invoke(context);
        _FrameLayout frame = (_FrameLayout) view;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are copied into MarginLayoutParams so
        // a 5dp margin can be added on every side; dip scales that by screen density, e.g. 10px at
        // density 2.0.
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame.getLayoutParams());
        int margin = DimensionsKt.dip(frame.getContext(), 5);
        margins.setMargins(margin, margin, margin, margin);
        frame.setLayoutParams(margins);
        frame.setMinimumHeight(DimensionsKt.dip(frame.getContext(), 44));
        frame.setBackground(UiHelpers.getThemeDrawable(frame, R.attr.selectableItemBackground));

        Function1 imageFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        Context iconContext = AnkoInternals.getContext(frame);
        UiHelpers.requireNonNullArg(iconContext, "ctx");
        View iconChild = (View) imageFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconChild;
        // isInEditMode is true only in the layout editor preview, so this sample icon never
        // appears at runtime.
        if (icon.isInEditMode()) {
            icon.setImageResource(R.drawable.ic_alarm_warning);
        }

        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = DimensionsKt.dip(icon.getContext(), 2);
        icon.setPadding(padding, padding, padding, padding);
        AnkoInternals.addView(frame, iconChild);
        int iconWidth = DimensionsKt.dip(frame.getContext(), 32);
        int iconHeight = DimensionsKt.dip(frame.getContext(), 32);
        // Gravity 16 is Gravity.CENTER_VERTICAL. With the 16dp left margin the icon spans 16dp to
        // 48dp from the frame's left edge, and its 2dp padding on each side leaves 28dp for the
        // image.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight, 16);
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
        // Long names stay on one line and end in an ellipsis; the subtitle below has no such limit
        // and may wrap.
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        AnkoInternals.addView(texts, nameChild);
        nameView = (TextView) nameChild;

        View subtitleChild = (View) AppUtils.invokeWithContext(texts, "ctx", textFactory);
        TextView subtitle = (TextView) subtitleChild;
        if (subtitle.isInEditMode()) {
            subtitle.setText("World");
        }
        subtitle.setTextSize(14.0F);
        AnkoInternals.addView(texts, subtitleChild);
        subtitleView = (TextView) subtitleChild;

        AnkoInternals.addView(frame, textsChild);
        View textsView = (LinearLayout) textsChild;
        FrameLayout.LayoutParams textsParams = new FrameLayout.LayoutParams(-1, -2, 16);
        // Starting the column at 72dp leaves a 24dp gap after the icon, which ends at 16 + 32 =
        // 48dp.
        textsParams.leftMargin = DimensionsKt.dip(frame.getContext(), 72);
        textsView.setLayoutParams(textsParams);
        AnkoInternals.addView(ui, view);
        return (FrameLayout) view;
    }
}
