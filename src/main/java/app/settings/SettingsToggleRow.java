/*
 * Settings row with an icon, a title that takes the remaining width and a SwitchCompat, placed
 * left to right in this LinearLayout by the constructor. The switch's thumb and track tints take
 * their checked colour from a ColorPreferences looked up lazily through ColorsLazyInit and the
 * global Koin; the first getColors call in the constructor starts that lookup. setEnabled passes
 * the enabled state to all three children and dims the icon.
 */
package app.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.koin.core.component.KoinComponent;

import cz.jalvanix.websupervisor4.R;

import kotlin.LazyKt;

import app.extensions.DimenUtils;

import kotlin.jvm.functions.Function0;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko._LinearLayout;

import app.model.ColorPreferences;

import kotlin.Lazy;

import app.util.UiHelpers;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

public final class SettingsToggleRow extends _LinearLayout {
    public final int icon;
    public ImageView imgIcon;
    public SwitchCompat toggle;
    public TextView txtTitle;
    public final int title;
    /**
     * Resolved on the first getValue; the constructor reads it twice for the tint lists, and the
     * second read returns the same instance.
     */
    public final Lazy colors;

    public SettingsToggleRow(Context context, int icon, int title) {
        super(context);
        this.icon = icon;
        this.title = title;
        KoinComponent o = new ColorsScopeProvider();
        Function0 action = new ColorsLazyInit(o);
        this.colors = LazyKt.lazy(action);
        Context ctx = getContext();
        UiHelpers.checkNotNullState(ctx, "context");
        // 12 dip of padding on both the left and the right.
        CustomViewPropertiesKt.setHorizontalPadding(this,
                org.jetbrains.anko.DimensionsKt.dip(ctx, 12)
        );
        setBackground(UiHelpers.getThemeDrawable(this, R.attr.selectableItemBackground));
        setGravity(Gravity.CENTER_VERTICAL);
        View img = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(
                AnkoInternals.getContext(this)
        );
        ImageView icon2 = (ImageView) img;
        icon2.setScaleType(ImageView.ScaleType.CENTER);
        icon2.setImageResource(icon);
        AnkoInternals.addView(this, img);
        ImageView copy = (ImageView) img;
        Context ctx3 = getContext();
        UiHelpers.checkNotNullState(ctx3, "context");
        int size = org.jetbrains.anko.DimensionsKt.dip(ctx3, 32);
        Context ctx4 = getContext();
        UiHelpers.checkNotNullState(ctx4, "context");
        // A 32 by 32 dip box with 16 dip on each side; ScaleType.CENTER draws the icon unscaled
        // and centered in that box.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, org.jetbrains.anko.DimensionsKt.dip(ctx4, 32));
        Context ctx5 = getContext();
        UiHelpers.checkNotNullState(ctx5, "context");
        int margin = org.jetbrains.anko.DimensionsKt.dip(ctx5, 16);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        copy.setLayoutParams(lp);
        this.imgIcon = copy;
        View text = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(
                AnkoInternals.getContext(this)
        );
        TextView view = (TextView) text;
        view.setTextSize(16.0f);
        UiHelpers.setTextColorStates(view, 80);
        view.setText(title);
        AnkoInternals.addView(this, text);
        TextView copy2 = (TextView) text;
        // Width 0 with weight 1 gives the title all space the icon and switch leave, which pushes
        // the switch to the right end.
        copy2.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
        ));
        this.txtTitle = copy2;
        View t = (View) org.jetbrains.anko.appcompat.v7.$$Anko$Factories$AppcompatV7View.INSTANCE.getSWITCH_COMPAT().invoke(
                AnkoInternals.getContext(this)
        );
        SwitchCompat sw = (SwitchCompat) t;
        // ColorStateList uses the first state set that matches the view's state, so these three
        // sets are tried in this order and each pairs by index with colors2; reordering either
        // array changes which colour shows.
        int[][] states = {
                {-16842910},
                {-16842912},
                {16842912}
        };
        int[] colors2 = {
                Color.parseColor("#BDBDBD"),
                Color.parseColor("#888888"),
                getColors().getPrimaryColor()
        };
        sw.setThumbTintList(new ColorStateList(states, colors2));
        // Same states and colours as the thumb; the track differs only by withAlpha(127), about
        // half of the full 255 opacity.
        int[][] states2 = {
                {-16842910},
                {-16842912},
                {16842912}
        };
        int[] colors3 = {
                Color.parseColor("#BDBDBD"),
                Color.parseColor("#888888"),
                getColors().getPrimaryColor()
        };
        sw.setTrackTintList(new ColorStateList(states2, colors3).withAlpha(127));
        AnkoInternals.addView(this, t);
        SwitchCompat copy3 = (SwitchCompat) t;
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        Context ctx6 = getContext();
        UiHelpers.checkNotNullState(ctx6, "context");
        // Together with the 12 dip padding this puts the switch 28 dip from the row's right edge.
        lp2.rightMargin = org.jetbrains.anko.DimensionsKt.dip(ctx6, 16);
        copy3.setLayoutParams(lp2);
        this.toggle = copy3;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.toggle.setEnabled(enabled);
        this.imgIcon.setEnabled(enabled);
        this.txtTitle.setEnabled(enabled);
        this.imgIcon.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * The first call runs ColorsLazyInit; later calls return the stored ColorPreferences.
     */
    private final ColorPreferences getColors() {
        return (ColorPreferences) this.colors.getValue();
    }

    public final int getIcon() {
        return icon;
    }

    public final ImageView getImgIcon() {
        return imgIcon;
    }

    public final SwitchCompat getSwitch() {
        return toggle;
    }

    public final int getTitle() {
        return title;
    }

    public final TextView getTxtTitle() {
        return txtTitle;
    }

    /**
     * Null is rejected; the setter only swaps the field, not the view in the layout, and
     * setEnabled then acts on the new view.
     */
    public final void setImgIcon(ImageView imageView) {
        UiHelpers.requireNonNullParam(imageView, "<set-?>");
        this.imgIcon = imageView;
    }

    public final void setSwitch(SwitchCompat switchCompat) {
        UiHelpers.requireNonNullParam(switchCompat, "<set-?>");
        this.toggle = switchCompat;
    }

    public final void setTxtTitle(TextView textView) {
        UiHelpers.requireNonNullParam(textView, "<set-?>");
        this.txtTitle = textView;
    }
}
