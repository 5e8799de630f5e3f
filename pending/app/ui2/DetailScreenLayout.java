package app.ui2;

import app.functions.AppUtils;
import app.ui.base.LazyContextView;
import app.ui.list.HeaderController;
import app.util.UiHelpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import cz.jalvanix.websupervisor4.R;

import layouts.ContextHolder;
import layouts.LayoutFactories;
import layouts.LinearContainer;
import layouts.RootContainer;
import layouts.ScrollContainer;
import layouts.ViewFactories;
import layouts.ViewFactories2;

import appbar.AppBarContainer;
import appbar.AppBarFactories;

import views.ViewUtils;
import dimens.DimenUtils;

/**
 * Root RelativeLayout with an app bar on top and a padded scrolling column holding a bold title
 * and a dimmer subtitle.
 */
public final class DetailScreenLayout extends LazyContextView {
   public TextView subtitleView;
   public TextView titleView;

   public DetailScreenLayout(ViewGroup parent) {
      super(parent);
   }

   @Override
   public final View createView(ContextHolder<? extends Context> wrapper) {
      ViewFactories2 viewFactories2 = ViewFactories2.INSTANCE;
      ViewFactories2.RootCreator rootCreator = ViewFactories2.ROOT_LAYOUT;
      Context rootContext = ViewUtils.contextOf(wrapper);
      UiHelpers.checkNotNullValue(rootContext, "ctx");
      View rootView = (View) rootCreator.invoke(rootContext);
      RootContainer roots = (RootContainer) rootView;
      AppBarFactories appBarFactories = AppBarFactories.INSTANCE;
      AppBarFactories.AppBarLayoutFactory appBarFactory = AppBarFactories.APP_BAR_LAYOUT;
      Context appBarContext = ViewUtils.contextOf(roots);
      UiHelpers.checkNotNullValue(appBarContext, "ctx");
      View appBarView = (View) appBarFactory.invoke(appBarContext);
      AppBarContainer appbars = (AppBarContainer) appBarView;
      // The scroll view's BELOW rule refers to this id. Changing it on only one side lets the
      // content slide under the app bar.
      appbars.setId(R.id.appbar_layout);
      appbars.addView(new HeaderController(appbars).build());
      ViewUtils.addView(roots, appBarView);
      ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
      ViewFactories2.ScrollCreator scrollCreator = ViewFactories2.SCROLL_LAYOUT;
      Context scrollContext = ViewUtils.contextOf(roots);
      UiHelpers.checkNotNullValue(scrollContext, "ctx");
      View scrollView = (View) scrollCreator.invoke(scrollContext);
      ScrollContainer scroll = (ScrollContainer) scrollView;
      ViewFactories viewFactories = ViewFactories.INSTANCE;
      ViewFactories.Creator linearCreator = ViewFactories.LINEAR_LAYOUT;
      Context linearContext = ViewUtils.contextOf(scroll);
      UiHelpers.checkNotNullValue(linearContext, "ctx");
      View linearView = (View) linearCreator.invoke(linearContext);
      LinearContainer linear = (LinearContainer) linearView;
      Context paddingContext = linear.getContext();
      UiHelpers.checkNotNullExpression(paddingContext, "context");
      int padding = DimenUtils.toPx(paddingContext, 16);
      linear.setPadding(padding, padding, padding, padding);
      LayoutFactories layoutFactories = LayoutFactories.INSTANCE;
      LayoutFactories.TextViewCreator textViewCreator = LayoutFactories.TEXT_VIEW;
      View titleChild = (View) AppUtils.invokeFactory(linear, "ctx", textViewCreator);
      TextView title = (TextView) titleChild;
      title.setTypeface(Typeface.DEFAULT_BOLD);
      title.setTextSize(24.0F);
      title.setTextColor(UiHelpers.getThemeColor(title, R.color.black));
      ViewUtils.addView(linear, titleChild);
      TextView titleLaidOut = (TextView) titleChild;
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
      titleParams.bottomMargin = android.support.v4.media.a_2.b(linear, "context", 24);
      titleLaidOut.setLayoutParams(titleParams);
      // Kept so callers can set the text later. The field stays null until createView has run.
      this.titleView = titleLaidOut;
      View subtitleChild = (View) AppUtils.invokeFactory(linear, "ctx", textViewCreator);
      TextView subtitle = (TextView) subtitleChild;
      subtitle.setTextSize(16.0F);
      subtitle.setTextColor(UiHelpers.getColorWithAlpha(subtitle, R.color.black, 60));
      ViewUtils.addView(linear, subtitleChild);
      this.subtitleView = (TextView) subtitleChild;
      ViewUtils.addView(scroll, linearView);
      LinearLayout layout = (LinearLayout) linearView;
      ViewUtils.addView(roots, scrollView);
      View scrollLaidOut = (ScrollView) scrollView;
      // MATCH_PARENT in both directions. Together with the BELOW rule (3), the scroll view fills
      // the space left under the app bar.
      RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
      // Places the scroll content below the app bar.
      scrollParams.addRule(3, R.id.appbar_layout);
      scrollLaidOut.setLayoutParams(scrollParams);
      // The root is attached to the wrapper only after all its children are in place.
      ViewUtils.addView(wrapper, rootView);
      // This cast and the RelativeLayout.LayoutParams given to the children both assume
      // ROOT_LAYOUT creates a RelativeLayout.
      return (RelativeLayout) rootView;
   }
}
