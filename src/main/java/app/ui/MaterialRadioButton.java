package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import cz.jalvanix.websupervisor4.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;


import androidx.core.widget.CompoundButtonCompat;

/**
 * Radio button that can tint itself with colors taken from the Material theme.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Read from attribute index 1 at construction. onAttachedToWindow applies the theme tint only
   * when this is true and no button tint is set yet.
   */
  public boolean useMaterialThemeColors;

  /**
   * Built once on first use and reused afterwards, so theme colors read later are not picked up.
   */
  public ColorStateList tintList;

  /**
   * Rows pair by index with the colors built in getMaterialThemeColorsTintList, so both arrays
   * must keep the same order.
   */
  public final static int[][] stateColors = new int[][] {
      new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, // Checked
      new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // Unchecked
      new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, // Disabled checked
      new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked} // Disabled unchecked
    };

  public MaterialRadioButton(Context context) {
    this(context, null);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // The context is wrapped before super runs, so the overlay from attrs applies to everything
    // super reads. getContext() then returns the wrapped context.
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);

    // Ensure we are using the correctly themed context rather than the context that was passed in.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Indexes 0 and 1 are positions in MATERIAL_RADIO_BUTTON_ATTRS. A tint is set only when index
    // 0 has a value, otherwise the existing tint is left alone.
    if (a.hasValue(0)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, 0));
    }

    useMaterialThemeColors = a.getBoolean(1, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      // Each color is a theme color over colorSurface at the given alpha. For example, unchecked
      // is colorOnSurface at 54%, and both disabled states use 38%.
      int[] themeColors =
          new int[] {
              MaterialColors.layer(colorSurface, colorControlActivated, 1.0f),           // Checked
              MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),                 // Unchecked
              MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),                 // Disabled checked
              MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),                 // Disabled unchecked
          };

      tintList = new ColorStateList(stateColors, themeColors);
    }

    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Apply Material theme colors when requested and no tint has been set yet.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether {@link MaterialRadioButton} should use the Material theme colors as its tint.
   *
   * @param useMaterialThemeColors whether to use Material theme colors
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    // Check if the widget should use the Material theme colors to update its tint.
    this.useMaterialThemeColors = useMaterialThemeColors;
    // False passes null, which removes any tint, including one set from attributes.
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
