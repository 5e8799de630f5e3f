/*
 * Builds a centred horizontal row with Anko, split by weight into three columns. The columns are a
 * key label at half the width, then a quarter-width frame centring a 48dp "I/O" button, then a
 * quarter-width frame centring a 48dp icon. The button gets a filled, rounded background wrapped
 * by UiHelpers.createLayeredBackground. References to the label, the button and the icon are kept
 * in public fields for binding code. No accessor guards these fields, so they stay null until
 * createView has run.
 */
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

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

public final class IoRowHolder extends LazyContextView {
  public TextView keyText;
  public Button ioButton;
  public ImageView ioIcon;

  public IoRowHolder(Context context) { super(context); 
  UiHelpers.requireNonNullParam(context, "context");
  }

  @Override
  public final View createView(AnkoContext<? extends Context> ui) {
    View rootView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(ui));
    _LinearLayout row = (_LinearLayout) rootView;
    row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    CustomViewPropertiesKt.setVerticalPadding(row, DimensionsKt.dip(row.getContext(), 4));
    CustomViewPropertiesKt.setHorizontalPadding(row, DimensionsKt.dip(row.getContext(), 16));
    // 17 is Gravity.CENTER, and orientation 0 on the next line is LinearLayout.HORIZONTAL.
    row.setGravity(17);
    row.setOrientation(0);
    View keyView = (View) AppUtils.invokeWithContext(row, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
    ((TextView) keyView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
    AnkoInternals.addView(row, keyView);
    keyText = (TextView) keyView;

    // The frame gives the fixed-size button a flexible column to be centred in, so the button
    // keeps its 48dp size whatever the row width.
    View ioButtonFrameView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.getContext(row));
    _FrameLayout ioButtonFrame = (_FrameLayout) ioButtonFrameView;
    ioButtonFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.25F));
    View buttonView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getBUTTON().invoke(AnkoInternals.getContext(ioButtonFrame));
    Button button = (Button) buttonView;
    int buttonWidth = DimensionsKt.dip(button.getContext(), 48);
    int buttonHeight = DimensionsKt.dip(button.getContext(), 48);
    // The third argument, 17, is the FrameLayout gravity, which centres the 48dp by 48dp button
    // inside its frame.
    button.setLayoutParams(new FrameLayout.LayoutParams(buttonWidth, buttonHeight, 17));
    // The button colour comes from a GradientDrawable with the bgr_control_state_current colour
    // and 2dp corners.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(UiHelpers.getColor(button, R.color.bgr_control_state_current));
    drawable.setCornerRadius(DimensionsKt.dip(button.getContext(), 2));
    button.setBackground(UiHelpers.createLayeredBackground(drawable, button.getContext()));
    button.setTextColor(UiHelpers.getColor(button, R.color.white));
    button.setText("I/O");
    AnkoInternals.addView(ioButtonFrame, buttonView);
    ioButton = (Button) buttonView;
    // The frame is added to the row only after its button is already inside it, which keeps the
    // columns in order: label, button, icon.
    AnkoInternals.addView(row, ioButtonFrameView);

    View ioIconFrameView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.getContext(row));
    _FrameLayout ioIconFrame = (_FrameLayout) ioIconFrameView;
    ioIconFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.25F));
    View iconView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.getContext(ioIconFrame));
    ImageView icon = (ImageView) iconView;
    int iconWidth = DimensionsKt.dip(icon.getContext(), 48);
    int iconHeight = DimensionsKt.dip(icon.getContext(), 48);
    // Like the button, the icon is a fixed 48dp square centred in its quarter-width frame.
    icon.setLayoutParams(new FrameLayout.LayoutParams(iconWidth, iconHeight, 17));
    // CENTER scale type draws the image at its own size, centred, and crops it if it is larger
    // than the 48dp box.
    icon.setScaleType(ImageView.ScaleType.CENTER);
    AnkoInternals.addView(ioIconFrame, iconView);
    ioIcon = (ImageView) iconView;
    AnkoInternals.addView(row, ioIconFrameView);
    AnkoInternals.addView(ui, rootView);
    return (LinearLayout) rootView;
  }
}
