/*
 * Builds a detail screen in code with Anko. The RelativeLayout root holds an AppBarLayout
 * containing a header from HeaderController, and below it a ScrollView wrapping a padded
 * LinearLayout with a bold title and a lighter subtitle. Each child is created from its parent's
 * context and attached with AnkoInternals.addView. The root is then attached to the AnkoContext
 * and returned. titleView and subtitleView keep the two text views so callers can fill them once
 * createView has run.
 */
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

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko._ScrollView;

import org.jetbrains.anko.design._AppBarLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;

public final class DetailScreenLayout extends LazyContextView {
   /**
    * Assigned only in createView; null until it has run.
    */
   public TextView subtitleView;
   public TextView titleView;

   public DetailScreenLayout(ViewGroup parent) {
      super(parent);
   }

   @Override
   public final View createView(AnkoContext<? extends Context> wrapper) {
      $$Anko$Factories$Sdk27ViewGroup viewFactories2 = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      Function1 rootCreator = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT();
      Context rootContext = AnkoInternals.getContext(wrapper);
      UiHelpers.requireNotNullMessage(rootContext, "ctx");
      View rootView = (View) rootCreator.invoke(rootContext);
      _RelativeLayout roots = (_RelativeLayout) rootView;
      $$Anko$Factories$DesignViewGroup appBarFactories = $$Anko$Factories$DesignViewGroup.INSTANCE;
      Function1 appBarFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getAPP_BAR_LAYOUT();
      Context appBarContext = AnkoInternals.getContext(roots);
      UiHelpers.requireNotNullMessage(appBarContext, "ctx");
      View appBarView = (View) appBarFactory.invoke(appBarContext);
      _AppBarLayout appbars = (_AppBarLayout) appBarView;
      // The id must be set before the scroll view's BELOW rule refers to it.
      appbars.setId(R.id.appbar_layout);
      appbars.addView(new HeaderController(appbars).build());
      AnkoInternals.addView(roots, appBarView);
      ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
      Function1 scrollCreator = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW();
      Context scrollContext = AnkoInternals.getContext(roots);
      UiHelpers.requireNotNullMessage(scrollContext, "ctx");
      View scrollView = (View) scrollCreator.invoke(scrollContext);
      _ScrollView scroll = (_ScrollView) scrollView;
      $$Anko$Factories$Sdk27ViewGroup viewFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      Function1 linearCreator = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
      Context linearContext = AnkoInternals.getContext(scroll);
      UiHelpers.requireNotNullMessage(linearContext, "ctx");
      View linearView = (View) linearCreator.invoke(linearContext);
      _LinearLayout linear = (_LinearLayout) linearView;
      Context paddingContext = linear.getContext();
      UiHelpers.requireNotNullMessage(paddingContext, "context");
      // 16 dp converted to pixels (for example 32 px at a density of 2.0) and applied on all four
      // sides.
      int padding = DimensionsKt.dip(paddingContext, 16);
      linear.setPadding(padding, padding, padding, padding);
      $$Anko$Factories$Sdk27View layoutFactories = $$Anko$Factories$Sdk27View.INSTANCE;
      Function1 textViewCreator = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
      // The same TEXT_VIEW factory creates both text views.
      View titleChild = (View) AppUtils.invokeWithContext(linear, "ctx", textViewCreator);
      TextView title = (TextView) titleChild;
      // The title is bold 24 sp black text; its 24 dp bottom margin separates it from the
      // subtitle.
      title.setTypeface(Typeface.DEFAULT_BOLD);
      title.setTextSize(24.0F);
      title.setTextColor(UiHelpers.getColor(title, R.color.black));
      AnkoInternals.addView(linear, titleChild);
      TextView titleLaidOut = (TextView) titleChild;
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
      titleParams.bottomMargin = org.jetbrains.anko.DimensionsKt.dip(linear, 24);
      titleLaidOut.setLayoutParams(titleParams);
      this.titleView = titleLaidOut;
      View subtitleChild = (View) AppUtils.invokeWithContext(linear, "ctx", textViewCreator);
      TextView subtitle = (TextView) subtitleChild;
      subtitle.setTextSize(16.0F);
      // The subtitle uses 16 sp text and the black color passed through getColorWithAlpha with 60,
      // so it differs from the title's plain black.
      subtitle.setTextColor(UiHelpers.getColorWithAlpha(subtitle, R.color.black, 60));
      AnkoInternals.addView(linear, subtitleChild);
      this.subtitleView = (TextView) subtitleChild;
      // A ScrollView accepts a single direct child, so the LinearLayout holds all the content.
      AnkoInternals.addView(scroll, linearView);
      LinearLayout layout = (LinearLayout) linearView;
      AnkoInternals.addView(roots, scrollView);
      View scrollLaidOut = (ScrollView) scrollView;
      // Fills the root in both directions; the BELOW rule then keeps the app bar's height free at
      // the top.
      RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
      // Places the scroll content below the app bar.
      scrollParams.addRule(3, R.id.appbar_layout);
      scrollLaidOut.setLayoutParams(scrollParams);
      // Attaching to the AnkoContext happens last, after the whole tree is built.
      AnkoInternals.addView(wrapper, rootView);
      return (RelativeLayout) rootView;
   }
}
