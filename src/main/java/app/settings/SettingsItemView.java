/*
 * Builds one settings row in code: an optional 32 dp icon followed by a column with a title line
 * and a value line, with padding, vertical centering and the theme's selectable background. The
 * title comes from a string resource at construction, while the value line starts empty and
 * callers fill it through getTxtValue, as SettingsClickListener does. setEnabled carries the
 * enabled state to the icon and both text lines and dims the icon when disabled.
 */
package app.settings;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

import org.jetbrains.anko.internals.AnkoInternals;

import com.google.android.material.color.MaterialColors;

import app.functions.AppUtils;

import app.util.UiHelpers;

public final class SettingsItemView extends _LinearLayout {
    /**
     * Drawable resource id, or null for a row without an icon; imgIcon then stays null, which is
     * why setEnabled checks it.
     */
    public final Integer icon;
    public ImageView imgIcon;
    public final int title;
    public TextView txtTitle;
    public TextView txtValue;

    public SettingsItemView(Context context, Integer icon, int title) {
        super(context);
        this.icon = icon;
        this.title = title;
        UiHelpers.checkNotNullState(getContext(), "context");
        int padding = 12;
        UiHelpers.checkNotNullState(getContext(), "context");
        // dip turns dp into pixels for the screen density, so 12 dp is 24 px at density 2.0; the
        // row gets this padding on all four sides.
        org.jetbrains.anko.CustomViewPropertiesKt.setPadding(this, org.jetbrains.anko.DimensionsKt.dip(getContext(), padding));
        setBackground(UiHelpers.getThemeDrawable(this, R.attr.selectableItemBackground));
        // 16 is Gravity.CENTER_VERTICAL, so children are centered vertically in the row.
        setGravity(16);
        if (icon != null) {
            ImageView iconView = (ImageView) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.getContext(this));
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            iconView.setImageResource(icon.intValue());
            AnkoInternals.addView(this, iconView);
            ImageView imgIcon = iconView;
            UiHelpers.checkNotNullState(getContext(), "context");
            int dpToPx = org.jetbrains.anko.DimensionsKt.dip(getContext(), 32);
            UiHelpers.checkNotNullState(getContext(), "context");
            // Width and height are both 32 dp, and the margins below put 16 dp on each side of the
            // icon.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx, org.jetbrains.anko.DimensionsKt.dip(getContext(), 32));
            UiHelpers.checkNotNullState(getContext(), "context");
            layoutParams.rightMargin = layoutParams.leftMargin = org.jetbrains.anko.DimensionsKt.dip(getContext(), 16);
            imgIcon.setLayoutParams(layoutParams);
            setImgIcon(imgIcon);
        }
        _LinearLayout layoutView12 = (_LinearLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(this));
        UiHelpers.checkNotNullState(layoutView12.getContext(), "context");
        // A start padding of 16 dp separates the text from the icon or from the row edge;
        // setPaddingRelative keeps the other three sides as they are.
        layoutView12.setPaddingRelative(org.jetbrains.anko.DimensionsKt.dip(layoutView12.getContext(), 16), layoutView12.getPaddingTop(), layoutView12.getPaddingEnd(), layoutView12.getPaddingBottom());
        // With no icon the column also gets 16 dp of end padding.
        if (icon == null) {
            UiHelpers.checkNotNullState(layoutView12.getContext(), "context");
            layoutView12.setPaddingRelative(layoutView12.getPaddingStart(), layoutView12.getPaddingTop(), org.jetbrains.anko.DimensionsKt.dip(layoutView12.getContext(), 16), layoutView12.getPaddingBottom());
        }
        TextView textView = (TextView) AppUtils.invokeWithContext(layoutView12, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
        // setTextSize(float) uses sp, so the title is 16 sp and the value below is 14 sp.
        textView.setTextSize(16.0f);
        UiHelpers.setTextColorStates(textView, 80);
        // title is a resource id, so this resolves it through setText(int).
        textView.setText(title);
        AnkoInternals.addView(layoutView12, textView);
        setTxtTitle(textView);
        TextView textView2 = (TextView) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(layoutView12));
        textView2.setTextSize(14.0f);
        UiHelpers.setTextColorStates(textView2, 60);
        AnkoInternals.addView(layoutView12, textView2);
        setTxtValue(textView2);
        AnkoInternals.addView(this, layoutView12);
        // -2 is WRAP_CONTENT for both sides, and weight 1 lets the column take the width left over
        // in the horizontal row after the icon.
        layoutView12.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.imgIcon != null) {
            this.imgIcon.setEnabled(enabled);
        }
        getTxtTitle().setEnabled(enabled);
        getTxtValue().setEnabled(enabled);
        if (this.imgIcon != null) {
            // A disabled icon is drawn at 40% opacity.
            this.imgIcon.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final ImageView getImgIcon() {
        return this.imgIcon;
    }

    public final int getTitle() {
        return this.title;
    }

    public final TextView getTxtTitle() {
        if (this.txtTitle == null) {
            UiHelpers.throwNotInitialized("txtTitle");
        }
        return this.txtTitle;
    }

    public final TextView getTxtValue() {
        if (this.txtValue == null) {
            UiHelpers.throwNotInitialized("txtValue");
        }
        return this.txtValue;
    }

    public final void setImgIcon(ImageView imgIcon) {
        this.imgIcon = imgIcon;
    }

    public final void setTxtTitle(TextView textView) {
        UiHelpers.requireNonNullParam(textView, "<set-?>");
        this.txtTitle = textView;
    }

    public final void setTxtValue(TextView textView) {
        UiHelpers.requireNonNullParam(textView, "<set-?>");
        this.txtValue = textView;
    }
}
