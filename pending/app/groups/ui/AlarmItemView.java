package app.groups.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.LazyContextView;

import builders.Builders;

import cz.jalvanix.websupervisor4.R;

import dimens.DisplayUtils;

import dsl.ContextHolder;
import dsl.FrameContainer;
import dsl.LayoutFactories;
import dsl.LinearContainer;
import dsl.ViewFactories;
import dsl.ViewFactories2;

import app.util.UiHelpers;

import internals.ViewUtils;

import viewext.NumberUtils;

import widgets.ArrowIcons;

/**
 * Row for an alarm: a fixed-size icon at the start, with a single-line name and a subtitle beside
 * it.
 */
public final class AlarmItemView extends LazyContextView {

    public TextView nameView;

    public TextView subtitleView;

    public ImageView iconView;

    public AlarmItemView(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    @Override
    public final View createView(ContextHolder<? extends Context> ui) {
        ViewFactories2.ContextViewFactory frameFactory = ViewFactories2.FRAME_LAYOUT;
        Context context = ViewUtils.getContext(ui);
        UiHelpers.requireNonNullArg(context, "ctx");
        View view = (View) frameFactory.invoke(context);
        FrameContainer frame = (FrameContainer) view;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 44dp minimum keeps short
        // rows at a usable touch height.
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        NumberUtils.setMargin(frame, DisplayUtils.dip(frame.getContext(), 5));
        NumberUtils.setMinHeight(frame, DisplayUtils.dip(frame.getContext(), 44));
        frame.setBackground(UiHelpers.getThemeDrawable(frame, R.attr.selectableItemBackground));

        ArrowIcons.ArrowIconFactory imageFactory = ArrowIcons.IMAGE_VIEW;
        Context iconContext = ViewUtils.getContext(frame);
        UiHelpers.requireNonNullArg(iconContext, "ctx");
        View iconChild = (View) imageFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconChild;
        // The placeholder drawable and texts appear only in the layout editor preview.
        if (icon.isInEditMode()) {
            icon.setImageResource(R.drawable.ic_alarm_warning);
        }

        // FIT_CENTER with 2dp padding fits any drawable inside the 32dp box without cropping it.
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = DisplayUtils.dip(icon.getContext(), 2);
        icon.setPadding(padding, padding, padding, padding);
        ViewUtils.addView(frame, iconChild);
        int iconWidth = DisplayUtils.dip(frame.getContext(), 32);
        int iconHeight = DisplayUtils.dip(frame.getContext(), 32);
        // Gravity 16 is CENTER_VERTICAL. A fixed 32dp square keeps the text position the same
        // whatever the drawable's size.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight, 16);
        iconParams.leftMargin = DisplayUtils.dip(frame.getContext(), 16);
        icon.setLayoutParams(iconParams);
        iconView = icon;

        ViewFactories.LinearLayoutFactory linearFactory = ViewFactories.VERTICAL_LAYOUT;
        Context textsContext = ViewUtils.getContext(frame);
        UiHelpers.requireNonNullArg(textsContext, "ctx");
        View textsChild = (View) linearFactory.invoke(textsContext);
        LinearContainer texts = (LinearContainer) textsChild;
        LayoutFactories.ContextAction textFactory = LayoutFactories.TEXT_VIEW;

        View nameChild = (View) Builders.invokeFactory(texts, "ctx", textFactory);
        TextView name = (TextView) nameChild;
        if (name.isInEditMode()) {
            name.setText("Hello");
        }
        name.setTextSize(16.0F);
        // A long name ends with an ellipsis on one line instead of wrapping and pushing the
        // subtitle down.
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        ViewUtils.addView(texts, nameChild);
        nameView = (TextView) nameChild;

        View subtitleChild = (View) Builders.invokeFactory(texts, "ctx", textFactory);
        TextView subtitle = (TextView) subtitleChild;
        if (subtitle.isInEditMode()) {
            subtitle.setText("World");
        }
        subtitle.setTextSize(14.0F);
        ViewUtils.addView(texts, subtitleChild);
        subtitleView = (TextView) subtitleChild;

        ViewUtils.addView(frame, textsChild);
        View textsView = (LinearLayout) textsChild;
        FrameLayout.LayoutParams textsParams = new FrameLayout.LayoutParams(-1, -2, 16);
        // 72dp leaves room for the 16dp inset plus the 32dp icon.
        textsParams.leftMargin = DisplayUtils.dip(frame.getContext(), 72);
        textsView.setLayoutParams(textsParams);
        // The frame is also handed to the holder before being returned.
        ViewUtils.addView(ui, view);
        return (FrameLayout) view;
    }
}
