package app.dashboard2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.functions.AppUtils;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import dimens.DimenUtils;

import layoutdsl.ContentFrame;
import layoutdsl.ContextHolder;
import layoutdsl.ContextSource;
import layoutdsl.LayoutFactories;
import layoutdsl.ViewFactories2;

import layouthelpers.ViewUtils;

import viewprops.NumberUtils;

/**
 * Row with a key label, an I/O button and an icon. The public fields stay null until createView
 * has run.
 */
public final class IoRowHolder extends LazyContextView {
  public TextView keyText;
  public Button ioButton;
  public ImageView ioIcon;

  public IoRowHolder(Context context) { super(context); 
  UiHelpers.requireNonNullParam(context, "context");
  }

  @Override
  public final View createView(ContextHolder<? extends Context> ui) {
    View rootView = (View) ViewFactories2.LINEAR_LAYOUT.invoke(ViewUtils.getContext(ui));
    ContextSource row = (ContextSource) rootView;
    // Full width (-1, MATCH_PARENT) and wrap-content height (-2).
    row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    NumberUtils.setVerticalPadding(row, DimenUtils.dip(row.getContext(), 4));
    NumberUtils.setHorizontalPadding(row, DimenUtils.dip(row.getContext(), 16));
    // 17 is Gravity.CENTER, and orientation 0 is horizontal.
    row.setGravity(17);
    row.setOrientation(0);
    // Zero widths with weights 0.5, 0.25 and 0.25 split the row's width: half for the key, a
    // quarter each for the button and the icon. For example, 400 px gives 200, 100 and 100.
    View keyView = (View) AppUtils.invokeWithContext(row, "ctx", LayoutFactories.TEXT_VIEW);
    ((TextView) keyView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
    ViewUtils.addView(row, keyView);
    keyText = (TextView) keyView;

    View ioButtonFrameView = (View) ViewFactories2.FRAME_LAYOUT.invoke(ViewUtils.getContext(row));
    ContentFrame ioButtonFrame = (ContentFrame) ioButtonFrameView;
    ioButtonFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.25F));
    View buttonView = (View) LayoutFactories.BUTTON.invoke(ViewUtils.getContext(ioButtonFrame));
    Button button = (Button) buttonView;
    int buttonWidth = DimenUtils.dip(button.getContext(), 48);
    int buttonHeight = DimenUtils.dip(button.getContext(), 48);
    // The button is a fixed 48x48 dp, centered (17) inside its quarter-width frame.
    button.setLayoutParams(new FrameLayout.LayoutParams(buttonWidth, buttonHeight, 17));
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(UiHelpers.getThemeColor(button, R.color.bgr_control_state_current));
    drawable.setCornerRadius(DimenUtils.dip(button.getContext(), 2));
    button.setBackground(UiHelpers.layeredDrawableFrom(drawable, button.getContext()));
    button.setTextColor(UiHelpers.getThemeColor(button, R.color.white));
    button.setText("I/O");
    ViewUtils.addView(ioButtonFrame, buttonView);
    ioButton = (Button) buttonView;
    ViewUtils.addView(row, ioButtonFrameView);

    View ioIconFrameView = (View) ViewFactories2.FRAME_LAYOUT.invoke(ViewUtils.getContext(row));
    ContentFrame ioIconFrame = (ContentFrame) ioIconFrameView;
    ioIconFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.25F));
    View iconView = (View) LayoutFactories.IMAGE_VIEW.invoke(ViewUtils.getContext(ioIconFrame));
    ImageView icon = (ImageView) iconView;
    int iconWidth = DimenUtils.dip(icon.getContext(), 48);
    int iconHeight = DimenUtils.dip(icon.getContext(), 48);
    icon.setLayoutParams(new FrameLayout.LayoutParams(iconWidth, iconHeight, 17));
    // CENTER draws the image at its own size, unscaled, in the middle of the 48 dp box.
    icon.setScaleType(ImageView.ScaleType.CENTER);
    ViewUtils.addView(ioIconFrame, iconView);
    ioIcon = (ImageView) iconView;
    ViewUtils.addView(row, ioIconFrameView);
    ViewUtils.addView(ui, rootView);
    return (LinearLayout) rootView;
  }
}
