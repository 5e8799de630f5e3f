package app.groups.ui;

import android.content.Context;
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
 * Row for a group: an icon at the start, with the name and subtitle stacked beside it.
 */
public final class GroupItemView extends LazyContextView {

    public TextView nameView;

    public TextView subtitleView;

    public ImageView iconView;

    public GroupItemView(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    /**
     * Throws until createView has run, which happens on the first getView.
     */
    public final TextView getNameView() {
        TextView nameView = this.nameView;
        if (nameView == null) {
            UiHelpers.throwUninitialized("txtName");
            throw null;
        }
        return nameView;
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
        frame.setBackground(UiHelpers.getThemeDrawable(frame, R.attr.selectableItemBackground));
        NumberUtils.setMargin(frame, DisplayUtils.dip(frame.getContext(), 5));
        NumberUtils.setMinHeight(frame, DisplayUtils.dip(frame.getContext(), 44));

        ArrowIcons.ArrowIconFactory imageFactory = ArrowIcons.IMAGE_VIEW;
        Context iconContext = ViewUtils.getContext(frame);
        UiHelpers.requireNonNullArg(iconContext, "ctx");
        View iconChild = (View) imageFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconChild;
        // The sample drawable and texts appear only in the layout editor preview, never at
        // runtime.
        if (icon.isInEditMode()) {
            icon.setImageResource(R.drawable.ic_group_site);
        }
        ViewUtils.addView(frame, iconChild);
        // Gravity 16 is CENTER_VERTICAL, and the 16dp left margin insets the icon from the row's
        // start.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2, 16);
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
        name.setTextColor(UiHelpers.getThemeColor(name, R.color.black));
        ViewUtils.addView(texts, nameChild);
        nameView = (TextView) nameChild;

        View subtitleChild = (View) Builders.invokeFactory(texts, "ctx", textFactory);
        TextView subtitle = (TextView) subtitleChild;
        if (subtitle.isInEditMode()) {
            subtitle.setText("World");
        }
        ViewUtils.addView(texts, subtitleChild);
        subtitleView = (TextView) subtitleChild;

        ViewUtils.addView(frame, textsChild);
        View textsView = (LinearLayout) textsChild;
        FrameLayout.LayoutParams textsParams = new FrameLayout.LayoutParams(-1, -2, 16);
        // 72dp clears the icon column, so the text never overlaps the icon.
        textsParams.leftMargin = DisplayUtils.dip(frame.getContext(), 72);
        textsView.setLayoutParams(textsParams);
        // The frame is also handed to the holder, and the same view is returned.
        ViewUtils.addView(ui, view);
        return (FrameLayout) view;
    }
}
