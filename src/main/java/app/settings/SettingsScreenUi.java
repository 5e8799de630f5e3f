/*
 * Builds the settings screen with Anko: a RelativeLayout holding an app bar with a header, and
 * below it a scroll view whose LinearLayout holds three rows with 1-dip dividers between them.
 * createView keeps the home and language rows as SettingsItemView fields and the notifications row
 * as a SettingsToggleRow, so callers can wire listeners once the view exists. These fields stay
 * null until createView has run.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.anko.design._AppBarLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;

import app.ui.base.LazyContextView;

import cz.jalvanix.websupervisor4.R;

import app.extensions.DimenUtils;

import app.ui.list.HeaderController;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

import app.util.UiHelpers;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;

public final class SettingsScreenUi extends LazyContextView {
    public SettingsItemView homeSettings;
    public SettingsItemView languageSettings;
    public SettingsToggleRow notificationsSettings;

    /**
     * Throws through UiHelpers.throwNotInitialized when createView has not run yet; the throw null
     * after it is reached only if that helper returns.
     */
    public final SettingsToggleRow getNotificationsSettings() {
        SettingsToggleRow row = this.notificationsSettings;
        if (row == null) {
            UiHelpers.throwNotInitialized("notificationsSettings");
            throw null;
        }
        return row;
    }

    @Override
    public final View createView(AnkoContext<? extends Context> holder) {
        // The root RelativeLayout is created from the holder's context and is added to the holder
        // at the end of the method.
        View root = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(
                AnkoInternals.getContext(holder)
        );
        _RelativeLayout rootLayout = (_RelativeLayout) root;

        Function1 appBarFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getAPP_BAR_LAYOUT();
        Context appBarCtx = AnkoInternals.getContext(rootLayout);
        UiHelpers.requireNonNullArg(appBarCtx, "ctx");
        View appBarView = (View) appBarFactory.invoke(appBarCtx);
        _AppBarLayout appBar = (_AppBarLayout) appBarView;
        // The scroll view's BELOW rule refers to this id; without it the scroll view would sit at
        // the top and overlap the app bar.
        appBar.setId(R.id.appbar_layout);
        appBar.addView(new HeaderController(appBar).build());
        // The app bar is added to the root first and then given full width and its content height.
        AnkoInternals.addView(rootLayout, appBarView);
        ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        Function1 scrollFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW();
        Context ctx = AnkoInternals.getContext(rootLayout);
        UiHelpers.requireNonNullArg(ctx, "ctx");
        View scrollParentView = (View) scrollFactory.invoke((Context) ctx);
        _ScrollView s = (_ScrollView) scrollParentView;
        View linear = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(s));
        _LinearLayout cl = (_LinearLayout) linear;
        // one-pixel divider between the rows
        cl.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(UiHelpers.getColor(cl, R.color.divider));
        Context dividerCtx = cl.getContext();
        UiHelpers.checkNotNullState(dividerCtx, "context");
        // The drawable's 1-dip intrinsic height sets the divider thickness; SHOW_DIVIDER_MIDDLE
        // draws it only between rows, so three rows get two dividers.
        divider.setSize(0, org.jetbrains.anko.DimensionsKt.dip(dividerCtx, 1));
        cl.setDividerDrawable(divider);
        // Rows are added in display order: home, then language, then notifications.
        this.homeSettings = UiHelpers.addTextButton(
                cl,
                R.drawable.ic_settings_home,
                R.string.settings_home_title
        );
        this.languageSettings = UiHelpers.addTextButton(
                cl,
                R.drawable.ic_settings_language,
                R.string.settings_language_title
        );
        this.notificationsSettings = UiHelpers.addCustomView(
                cl,
                R.drawable.ic_settings_notification,
                R.string.settings_notifications
        );
        // The filled linear layout goes into the scroll view, and the scroll view into the root,
        // once all rows are in place.
        AnkoInternals.addView(s, linear);
        AnkoInternals.addView(rootLayout, scrollParentView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Fills the rest of the root under the app bar; the rule needs the app bar id to be set
        // before layout.
        lp.addRule(RelativeLayout.BELOW, R.id.appbar_layout);
        scrollParentView.setLayoutParams(lp);

        // The same root view is added to the holder and returned.
        AnkoInternals.addView(holder, root);
        return (View) root;
    }

    public SettingsScreenUi(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }
}
