/*
 * Builds the More screen's view tree in code with Anko factories. A RelativeLayout root holds the
 * app bar and its header, with a scroll view anchored below it. The scroll view holds a vertical
 * column: first a 160dp frame tinted with the branding's primary color that contains the logo,
 * then the menu buttons. The view and button fields stay null until createView runs. The branding
 * colors are looked up lazily, the first time createView reads them.
 */
package app.more;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.design._AppBarLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import kotlin.jvm.functions.Function1;

import app.extensions.DimenUtils;

import kotlin.LazyKt;

import app.model.ColorPreferences;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.ui.base.LazyContextView;

import app.ui.list.HeaderController;

import app.util.UiHelpers;

import kotlin.Lazy;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko._ScrollView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;

import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

import cz.jalvanix.websupervisor4.R;

public final class MoreScreenLayout extends LazyContextView {

    /**
     * Set only inside createView; MoreFragmentConsumer reports an uninitialized view if a logo
     * arrives before that.
     */
    public ImageView logoView;
    /**
     * Assigned in both orientation branches, but in portrait it sits in its own row under the
     * other buttons.
     */
    public View logoutButton;
    public View webButton;
    public View aboutButton;
    public View settingsButton;
    /**
     * Kotlin lazy holding ColorPreferences; the Koin lookup runs on the first getValue and its
     * result is reused after that.
     */
    public final Lazy branding;

    public MoreScreenLayout(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");

        // MoreScopeProvider is not a KoinScopeComponent, so BrandingLazy resolves from the
        // container's root scope.
        MoreScopeProvider scopeProvider = new MoreScopeProvider();
        branding = LazyKt.lazy(new BrandingLazy(scopeProvider));
    }

    @Override
    public final View createView(AnkoContext<? extends Context> holder) {
        Function1 relativeLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT();
        Context rootContext = AnkoInternals.getContext(holder);
        // Each child is inflated with its parent's context, obtained through AnkoInternals.getContext.
        View rootView = (View) relativeLayoutFactory.invoke(rootContext);
        _RelativeLayout root = (_RelativeLayout) rootView;

        Function1 appBarLayoutFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getAPP_BAR_LAYOUT();
        Context appBarContext = AnkoInternals.getContext(root);
        View appBarView = (View) appBarLayoutFactory.invoke(appBarContext);
        _AppBarLayout appBar = (_AppBarLayout) appBarView;
        // The scroll view is placed below this id through rule 3 (RelativeLayout.BELOW) at the end
        // of createView.
        appBar.setId(R.id.appbar_layout);
        appBar.addView(new HeaderController(appBar).build());
        AnkoInternals.addView(root, appBarView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the app bar spans the width at its
        // content's height; setting the params after addView replaces the defaults addView used.
        appBarView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        Function1 scrollViewFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW();
        Context scrollContext = AnkoInternals.getContext(root);
        View scrollView = (View) scrollViewFactory.invoke(scrollContext);
        _ScrollView scroll = (_ScrollView) scrollView;

        Function1 verticalLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        Context columnContext = AnkoInternals.getContext(scroll);
        View columnView = (View) verticalLayoutFactory.invoke(columnContext);
        _LinearLayout column = (_LinearLayout) columnView;

        Function1 frameLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        Context frameContext = AnkoInternals.getContext(column);
        View frameView = (View) frameLayoutFactory.invoke(frameContext);
        _FrameLayout frame = (_FrameLayout) frameView;
        // First access to branding, so this line triggers the ColorPreferences lookup.
        frame.setBackgroundColor(((ColorPreferences) branding.getValue()).getPrimaryColor());

        Function1 imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW();
        Context imageContext = AnkoInternals.getContext(frame);
        View imageView = (View) imageViewFactory.invoke(imageContext);
        ((ImageView) imageView).setAdjustViewBounds(true);
        AnkoInternals.addView(frame, imageView);
        ImageView logo = (ImageView) imageView;
        // Gravity 17 is CENTER (1 horizontal plus 16 vertical), which centres the logo inside the
        // colored frame.
        logo.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        logoView = logo;

        AnkoInternals.addView(column, frameView);
        // 160dp converted to pixels for the column's display density; for example, density 2.0
        // gives 320 px.
        int frameHeight = org.jetbrains.anko.DimensionsKt.dip(column.getContext(), 160);
        frameView.setLayoutParams(new LinearLayout.LayoutParams(-1, frameHeight));

        // Orientation is read once, when the views are built, so the chosen button arrangement
        // lasts for this view tree.
        Configuration configuration = column.getContext().getResources().getConfiguration();
        // In portrait the logout button gets a row of its own below the other buttons
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Function1 linearLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
            Context menuContext = AnkoInternals.getContext(column);
            View menuView = (View) linearLayoutFactory.invoke(menuContext);
            _LinearLayout menu = (_LinearLayout) menuView;
            // Gravity 1 is CENTER_HORIZONTAL, which centres the button row.
            menu.setGravity(1);
            Context buttonContext = menu.getContext();
            CustomViewPropertiesKt.setPadding(menu, org.jetbrains.anko.DimensionsKt.dip(buttonContext, 8));
            // The order of the addMenuButton calls sets the left-to-right order of the buttons.
            settingsButton = DimenUtils.addMenuButton(menu, R.string.more_settings, R.drawable.ic_settings);
            webButton = DimenUtils.addMenuButton(menu, R.string.more_web, R.drawable.ic_web);
            aboutButton = DimenUtils.addMenuButton(menu, R.string.more_about, R.drawable.ic_about);
            AnkoInternals.addView(column, menuView);
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(-1, -2);
            // An 8dp gap separates the button row from the logo frame.
            menuParams.topMargin = org.jetbrains.anko.DimensionsKt.dip(column.getContext(), 8);
            menuView.setLayoutParams(menuParams);

            // The second row reuses the same LinearLayout factory but sets no gravity, unlike the
            // row above.
            Context logoutMenuContext = AnkoInternals.getContext(column);
            View logoutMenuView = (View) linearLayoutFactory.invoke(logoutMenuContext);
            _LinearLayout logoutMenu = (_LinearLayout) logoutMenuView;
            Context logoutButtonContext = logoutMenu.getContext();
            CustomViewPropertiesKt.setPadding(logoutMenu, org.jetbrains.anko.DimensionsKt.dip(logoutButtonContext, 8));
            this.logoutButton = DimenUtils.addMenuButton(logoutMenu, R.string.more_logout, R.drawable.ic_logout);
            AnkoInternals.addView(column, logoutMenuView);
            logoutMenuView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        else {
            // In landscape all four buttons share one centred row, with logout last.
            Function1 linearLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
            Context menuContext = AnkoInternals.getContext(column);
            View menuView = (View) linearLayoutFactory.invoke(menuContext);
            _LinearLayout menu = (_LinearLayout) menuView;
            menu.setGravity(1);
            Context buttonContext = menu.getContext();
            CustomViewPropertiesKt.setPadding(menu, org.jetbrains.anko.DimensionsKt.dip(buttonContext, 8));
            this.settingsButton = DimenUtils.addMenuButton(menu, R.string.more_settings, R.drawable.ic_settings);
            this.webButton = DimenUtils.addMenuButton(menu, R.string.more_web, R.drawable.ic_web);
            this.aboutButton = DimenUtils.addMenuButton(menu, R.string.more_about, R.drawable.ic_about);
            this.logoutButton = DimenUtils.addMenuButton(menu, R.string.more_logout, R.drawable.ic_logout);
            AnkoInternals.addView(column, menuView);
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(-1, -2);
            menuParams.topMargin = org.jetbrains.anko.DimensionsKt.dip(column.getContext(), 8);
            menuView.setLayoutParams(menuParams);
        }

        // Children are attached from the inside out: the column into the scroll view, the scroll
        // view into the root, and finally the root into the holder.
        AnkoInternals.addView(scroll, columnView);
        AnkoInternals.addView(root, scrollView);
        // The scroll view fills both dimensions, but the BELOW rule limits it to the space under
        // the app bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(3, R.id.appbar_layout);
        scrollView.setLayoutParams(params);
        AnkoInternals.addView(holder, rootView);
        return rootView;
    }
}
