package app.more;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.anko.ViewUtils;

import app.appbar.AppBarContainer;
import app.appbar.AppBarFactories;
import app.appbar.AppBarLayoutFactory;

import app.extensions.DimenUtils;

import app.lazy.Lazies;

import app.model.ColorPreferences;

import app.numeric.NumberUtils;

import app.ui.base.LazyContextView;

import app.ui.list.HeaderController;

import app.util.UiHelpers;

import app.util.types.Lazy;

import app.views.ContentFrame;
import app.views.ContextHolder;
import app.views.ExtLinearLayout;
import app.views.ExtRelativeLayout;
import app.views.ExtScrollView;
import app.views.FrameLayoutFactory;
import app.views.LinearLayoutFactory;
import app.views.RelativeLayoutFactory;
import app.views.ScrollViewFactory;
import app.views.VerticalLayoutFactory;
import app.views.ViewFactories;
import app.views.ViewFactories2;

import app.widgets.ImageViewFactory;
import app.widgets.WidgetFactories;

import cz.jalvanix.websupervisor4.R;

/**
 * Builds the More screen in code: an app bar on top, and below it a scroll view holding a branded
 * logo header and the menu buttons. The view fields stay null until createView runs, and
 * createView assigns all five of them.
 */
public final class MoreScreenLayout extends LazyContextView {

    public ImageView logoView;
    public View logoutButton;
    public View webButton;
    public View aboutButton;
    public View settingsButton;
    public final Lazy branding;

    public MoreScreenLayout(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");

        MoreScopeProvider scopeProvider = new MoreScopeProvider();
        // The branding colors resolve from the DI container only on the first getValue, which
        // happens in createView.
        branding = Lazies.create(new BrandingLazy(scopeProvider));
    }

    @Override
    public final View createView(ContextHolder<? extends Context> holder) {
        RelativeLayoutFactory relativeLayoutFactory = ViewFactories.RELATIVE_LAYOUT;
        Context rootContext = ViewUtils.contextOf(holder);
        // Each child is inflated with its parent's context, obtained through ViewUtils.contextOf.
        View rootView = (View) relativeLayoutFactory.invoke(rootContext);
        ExtRelativeLayout root = (ExtRelativeLayout) rootView;

        AppBarLayoutFactory appBarLayoutFactory = AppBarFactories.APP_BAR_LAYOUT;
        Context appBarContext = ViewUtils.contextOf(root);
        View appBarView = (View) appBarLayoutFactory.invoke(appBarContext);
        AppBarContainer appBar = (AppBarContainer) appBarView;
        // This id is the anchor for the BELOW rule that places the scroll view at the end.
        appBar.setId(R.id.appbar_layout);
        appBar.addView(new HeaderController(appBar).build());
        ViewUtils.addView(root, appBarView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the full width at its own
        // height.
        appBarView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        ScrollViewFactory scrollViewFactory = ViewFactories.SCROLL_VIEW;
        Context scrollContext = ViewUtils.contextOf(root);
        View scrollView = (View) scrollViewFactory.invoke(scrollContext);
        ExtScrollView scroll = (ExtScrollView) scrollView;

        VerticalLayoutFactory verticalLayoutFactory = ViewFactories2.VERTICAL_LAYOUT;
        Context columnContext = ViewUtils.contextOf(scroll);
        View columnView = (View) verticalLayoutFactory.invoke(columnContext);
        ExtLinearLayout column = (ExtLinearLayout) columnView;

        FrameLayoutFactory frameLayoutFactory = ViewFactories.FRAME_LAYOUT;
        Context frameContext = ViewUtils.contextOf(column);
        View frameView = (View) frameLayoutFactory.invoke(frameContext);
        ContentFrame frame = (ContentFrame) frameView;
        // The header background takes the branding primary color.
        frame.setBackgroundColor(((ColorPreferences) branding.getValue()).getPrimaryColor());

        ImageViewFactory imageViewFactory = WidgetFactories.IMAGE_VIEW;
        Context imageContext = ViewUtils.contextOf(frame);
        View imageView = (View) imageViewFactory.invoke(imageContext);
        ((ImageView) imageView).setAdjustViewBounds(true);
        ViewUtils.addView(frame, imageView);
        ImageView logo = (ImageView) imageView;
        // Gravity 17 is CENTER (16 vertical | 1 horizontal), so the logo sits centered inside the
        // header.
        logo.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        logoView = logo;

        ViewUtils.addView(column, frameView);
        int frameHeight = android.support.v4.media.a_2.b(column, "context", 160);
        frameView.setLayoutParams(new LinearLayout.LayoutParams(-1, frameHeight));

        Configuration configuration = column.getContext().getResources().getConfiguration();
        // In portrait the logout button gets a row of its own below the other buttons
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayoutFactory linearLayoutFactory = ViewFactories.LINEAR_LAYOUT;
            Context menuContext = ViewUtils.contextOf(column);
            View menuView = (View) linearLayoutFactory.invoke(menuContext);
            ExtLinearLayout menu = (ExtLinearLayout) menuView;
            // Gravity 1 is CENTER_HORIZONTAL, so the button row is centered.
            menu.setGravity(1);
            Context buttonContext = menu.getContext();
            // 8 dip of padding on all four sides.
            NumberUtils.setPadding(menu, DimenUtils.dip(buttonContext, 8));
            // Creation order is display order: settings, web, about.
            settingsButton = DimenUtils.addMenuButton(menu, R.string.more_settings, R.drawable.ic_settings);
            webButton = DimenUtils.addMenuButton(menu, R.string.more_web, R.drawable.ic_web);
            aboutButton = DimenUtils.addMenuButton(menu, R.string.more_about, R.drawable.ic_about);
            ViewUtils.addView(column, menuView);
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(-1, -2);
            menuParams.topMargin = android.support.v4.media.a_2.b(column, "context", 8);
            menuView.setLayoutParams(menuParams);

            Context logoutMenuContext = ViewUtils.contextOf(column);
            // The second row reuses the same factory and holds only logout. It has no gravity set,
            // unlike the first row.
            View logoutMenuView = (View) linearLayoutFactory.invoke(logoutMenuContext);
            ExtLinearLayout logoutMenu = (ExtLinearLayout) logoutMenuView;
            Context logoutButtonContext = logoutMenu.getContext();
            NumberUtils.setPadding(logoutMenu, DimenUtils.dip(logoutButtonContext, 8));
            this.logoutButton = DimenUtils.addMenuButton(logoutMenu, R.string.more_logout, R.drawable.ic_logout);
            ViewUtils.addView(column, logoutMenuView);
            // This row has no top margin, so it sits directly under the first row.
            logoutMenuView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        else {
            LinearLayoutFactory linearLayoutFactory = ViewFactories.LINEAR_LAYOUT;
            Context menuContext = ViewUtils.contextOf(column);
            View menuView = (View) linearLayoutFactory.invoke(menuContext);
            ExtLinearLayout menu = (ExtLinearLayout) menuView;
            menu.setGravity(1);
            Context buttonContext = menu.getContext();
            NumberUtils.setPadding(menu, DimenUtils.dip(buttonContext, 8));
            this.settingsButton = DimenUtils.addMenuButton(menu, R.string.more_settings, R.drawable.ic_settings);
            this.webButton = DimenUtils.addMenuButton(menu, R.string.more_web, R.drawable.ic_web);
            this.aboutButton = DimenUtils.addMenuButton(menu, R.string.more_about, R.drawable.ic_about);
            // In landscape all four buttons share one row, with logout last.
            this.logoutButton = DimenUtils.addMenuButton(menu, R.string.more_logout, R.drawable.ic_logout);
            ViewUtils.addView(column, menuView);
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(-1, -2);
            menuParams.topMargin = android.support.v4.media.a_2.b(column, "context", 8);
            menuView.setLayoutParams(menuParams);
        }

        // The column goes into the scroll view, and the scroll view is added to root after the app
        // bar.
        ViewUtils.addView(scroll, columnView);
        ViewUtils.addView(root, scrollView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 3 is RelativeLayout.BELOW, which anchors the scroll view under the app bar id set
        // above.
        params.addRule(3, R.id.appbar_layout);
        scrollView.setLayoutParams(params);
        // The finished tree is attached to the holder and also returned.
        ViewUtils.addView(holder, rootView);
        return rootView;
    }
}
