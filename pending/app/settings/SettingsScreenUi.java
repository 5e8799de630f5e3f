package app.settings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarContainer;
import appbar.AppBarFactories;

import app.ui.base.LazyContextView;

import cz.jalvanix.websupervisor4.R;

import extensions.DimenUtils;

import app.ui.list.HeaderController;

import layouts.ContainerFactories;
import layouts.ContextHolder;
import layouts.LinearContainer;
import layouts.RootLayout;
import layouts.ScrollContainer;
import layouts.ViewFactories;

import app.util.UiHelpers;

import views.ViewUtils;

public final class SettingsScreenUi extends LazyContextView {
    public SettingsItemView homeSettings;
    public SettingsItemView languageSettings;
    public SettingsToggleRow notificationsSettings;

    /**
     * Only createView sets this field, so calling this earlier throws instead of returning null.
     */
    public final SettingsToggleRow getNotificationsSettings() {
        SettingsToggleRow row = this.notificationsSettings;
        if (row == null) {
            UiHelpers.throwUninitialized("notificationsSettings");
            throw null;
        }
        return row;
    }

    /**
     * Builds an app bar with a header on top and a scrolling column of three settings rows below
     * it, then attaches the root to the holder.
     */
    @Override
    public final View createView(ContextHolder<? extends Context> holder) {
        View root = (View) ContainerFactories.rootFactory.invoke(
                ViewUtils.contextOf(holder)
        );
        RootLayout rootLayout = (RootLayout) root;

        AppBarFactories.AppBarLayoutFactory appBarFactory = AppBarFactories.appBarLayoutFactory;
        Context appBarCtx = ViewUtils.contextOf(rootLayout);
        UiHelpers.requireNonNullArg(appBarCtx, "ctx");
        View appBarView = (View) appBarFactory.invoke(appBarCtx);
        AppBarContainer appBar = (AppBarContainer) appBarView;
        // The scroll container's BELOW rule points at this id. Without it, the list would be laid
        // out over the app bar instead of under it.
        appBar.setId(R.id.appbar_layout);
        appBar.addView(new HeaderController(appBar).build());
        ViewUtils.attach(rootLayout, appBarView);
        ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        ContainerFactories.ScrollFactory scrollFactory = ContainerFactories.scrollFactory;
        Context ctx = ViewUtils.contextOf(rootLayout);
        UiHelpers.requireNonNullArg(ctx, "ctx");
        View scrollParentView = (View) scrollFactory.invoke((Context) ctx);
        ScrollContainer s = (ScrollContainer) scrollParentView;
        View linear = (View) ViewFactories.linearFactory.invoke(ViewUtils.contextOf(s));
        LinearContainer cl = (LinearContainer) linear;
        // one-pixel divider between the rows
        cl.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider's intrinsic height sets its thickness: 1dp, which is 3 px at density 3.0.
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(UiHelpers.resolveColor(cl, R.color.divider));
        Context dividerCtx = cl.getContext();
        UiHelpers.checkNotNullState(dividerCtx, "context");
        divider.setSize(0, DimenUtils.dp(dividerCtx, 1));
        cl.setDividerDrawable(divider);
        // Rows appear in the order they are added: home, language, then notifications.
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
        // Only this row is a toggle row, and its reference is kept for getNotificationsSettings.
        this.notificationsSettings = UiHelpers.addCustomView(
                cl,
                R.drawable.ic_settings_notification,
                R.string.settings_notifications
        );
        ViewUtils.attach(s, linear);
        ViewUtils.attach(rootLayout, scrollParentView);
        // Fills the rest of the root under the app bar. This only works if the app bar id set
        // above stays the same.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        lp.addRule(RelativeLayout.BELOW, R.id.appbar_layout);
        scrollParentView.setLayoutParams(lp);

        ViewUtils.attach(holder, root);
        return (View) root;
    }

    /**
     * The parent goes to the superclass before it is checked for null.
     */
    public SettingsScreenUi(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }
}
