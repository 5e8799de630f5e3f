/*
 * Builds the About screen's view tree in code with Anko factories: a CoordinatorLayout holding a
 * scrollable vertical column and an app bar with a header toolbar. The column shows a centered
 * image, then three labelled sections: application rows, account rows and legal-notice list items,
 * with inset dividers between the entries. createView stores the four KeyValueRow rows and three
 * list-item views in public fields, so the owning screen can fill in values and attach click
 * handlers once the views exist. Each add helper creates one child, appends it to the given column
 * and returns it.
 */
package app.screens2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;

import org.jetbrains.anko.appcompat.v7.$$Anko$Factories$AppcompatV7View;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.design._AppBarLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._CoordinatorLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import app.extensions.DimenUtils;

import org.jetbrains.anko.support.v4._NestedScrollView;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;

import app.ui.list.HeaderController;

import app.ui.base.LazyContextView;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.support.SearchViews;

import app.util.UiHelpers;

public final class AboutLayout extends LazyContextView {
	/**
	 * These rows are null until createView has run. Only their key labels are set here, so their
	 * value text starts empty.
	 */
	public KeyValueRow versionRow;
	public KeyValueRow dateRow;
	public KeyValueRow levelRow;
	public KeyValueRow userRow;
	/**
	 * These are the clickable legal-notice items made by SearchViews.createListItem with a red
	 * tint, and they are null until createView runs.
	 */
	public View licensesView;
	public View wsvServicesView;
	public View privacyPolicyView;

	/**
	 * The tree is built from the inside out: each factory makes a view from its parent's context,
	 * children are filled in and then attached to their parent, and the finished coordinator is
	 * added to ui and returned.
	 */
	@Override
	public final View createView(AnkoContext<? extends Context> ui) {
		Function1 coordinatorFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getCOORDINATOR_LAYOUT();
		Context context = AnkoInternals.getContext(ui);
		View layout = (View) coordinatorFactory.invoke(context);
		_CoordinatorLayout coordinatorContainer = (_CoordinatorLayout) layout;

		Function1 scrollFactory = $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getNESTED_SCROLL_VIEW();
		Context context1 = AnkoInternals.getContext(coordinatorContainer);
		View childView = (View) scrollFactory.invoke(context1);
		_NestedScrollView scrollContainer = (_NestedScrollView) childView;

		Function1 linearLayoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
		Context context2 = AnkoInternals.getContext(scrollContainer);
		View j2 = (View) linearLayoutFactory.invoke(context2);
		_LinearLayout contextSource = (_LinearLayout) j2;

		Function1 imageFactory = $$Anko$Factories$AppcompatV7View.INSTANCE.getTINTED_IMAGE_VIEW();
		Context context3 = AnkoInternals.getContext(contextSource);
		View view4 = (View) imageFactory.invoke(context3);
		((ImageView) view4).setImageResource(R.drawable.login_background);
		AnkoInternals.addView(contextSource, view4);
		View imageView = (ImageView) view4;
		// -2 is WRAP_CONTENT and gravity 1 is CENTER_HORIZONTAL, so the image sits centered with
		// 46dp of margin above and below.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-2, -2);
		imageParams.gravity = 1;
		imageParams.bottomMargin = imageParams.topMargin = org.jetbrains.anko.DimensionsKt.dip(contextSource.getContext(), 46);
		imageView.setLayoutParams(imageParams);

		// Every helper appends to the end of the column, so the call order here is the on-screen
		// order. Dividers go only between the rows of a section, never after the last row.
		addLabel(contextSource, R.string.about_application);
		this.versionRow = addKeyValueRow(contextSource, R.string.about_version);
		addDivider(contextSource);
		this.dateRow = addKeyValueRow(contextSource, R.string.about_date);

		addLabel(contextSource, R.string.about_account);
		this.userRow = addKeyValueRow(contextSource, R.string.about_user);
		addDivider(contextSource);
		this.levelRow = addKeyValueRow(contextSource, R.string.about_level);

		addLabel(contextSource, R.string.about_legal_notice);
		// Each list item gets its own ColorStateList built from the red color resource.
		ColorStateList list = ColorStateList.valueOf(UiHelpers.getColor(contextSource, R.color.red));
		this.licensesView = SearchViews.createListItem(contextSource, R.string.about_licenses, list);
		addDivider(contextSource);
		ColorStateList list1 = ColorStateList.valueOf(UiHelpers.getColor(contextSource, R.color.red));
		this.wsvServicesView = SearchViews.createListItem(contextSource, R.string.about_wsv_services, list1);
		addDivider(contextSource);
		ColorStateList list2 = ColorStateList.valueOf(UiHelpers.getColor(contextSource, R.color.red));
		this.privacyPolicyView = SearchViews.createListItem(contextSource, R.string.about_privacy_policy, list2);

		// The column joins the scroll view only after all its children are in place, and the
		// scroll view then joins the coordinator.
		AnkoInternals.addView(scrollContainer, j2);

		AnkoInternals.addView(coordinatorContainer, childView);

		View scrollView = (NestedScrollView) childView;
		// -1 is MATCH_PARENT. ScrollingViewBehavior places the content below the app bar and links
		// its scrolling to the app bar.
		CoordinatorLayout.LayoutParams scrollParams = new CoordinatorLayout.LayoutParams(-1, -1);
		scrollParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
		scrollView.setLayoutParams(scrollParams);

		Function1 appBarFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getAPP_BAR_LAYOUT();
		Context context5 = AnkoInternals.getContext(coordinatorContainer);
		View appBarLayout5 = (View) appBarFactory.invoke(context5);
		ViewGroup appBarContainer = (_AppBarLayout) appBarLayout5;

		// HeaderController builds the toolbar inside the app bar at action bar height. Scroll
		// flags 0 keep the toolbar from scrolling away with the content.
		View view = new HeaderController(appBarContainer).build();
		int actionBarSize = UiHelpers.getActionBarSize(appBarContainer);
		AppBarLayout.LayoutParams toolbarParams = new AppBarLayout.LayoutParams(-1, actionBarSize);
		toolbarParams.setScrollFlags(0);
		view.setLayoutParams(toolbarParams);
		appBarContainer.addView(view);
		AnkoInternals.addView(coordinatorContainer, appBarLayout5);

		((AppBarLayout) appBarLayout5).setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -2));

		// The root joins the Anko context only at the end, after the whole tree is complete.
		AnkoInternals.addView(ui, layout);
		return (CoordinatorLayout) layout;
	}

	/**
	 * Appends a full-width divider that is 1dp tall and colored about_divider. It is inset 16dp
	 * from the left, the same as the row padding.
	 */
	public final View addDivider(_LinearLayout $this$at) {
		Function1 dividerFactory = $$Anko$Factories$Sdk27View.INSTANCE.getVIEW();
		Context context = AnkoInternals.getContext($this$at);
		View childView = (View) dividerFactory.invoke(context);
		childView.setBackgroundResource(R.color.about_divider);
		AnkoInternals.addView($this$at, childView);
		Context context1 = $this$at.getContext();
		int height = org.jetbrains.anko.DimensionsKt.dip(context1, 1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
		params.leftMargin = org.jetbrains.anko.DimensionsKt.dip($this$at.getContext(), 16);
		childView.setLayoutParams(params);
		return childView;
	}

	/**
	 * Creates a KeyValueRow through Anko's view creation with the column's context, sets only its
	 * key label from titleRes and appends it. The value text is left to the caller.
	 */
	public final KeyValueRow addKeyValueRow(_LinearLayout $this$at, int titleRes) {
		Context context = AnkoInternals.getContext($this$at);
		View view = AnkoInternals.initiateView(context, KeyValueRow.class);
		KeyValueRow keyValueRow = (KeyValueRow) view;
		org.jetbrains.anko.Sdk27PropertiesKt.setTextResource(keyValueRow.getTxtKey(), titleRes);
		AnkoInternals.addView($this$at, view);
		return keyValueRow;
	}

	/**
	 * Builds a section header that is at least 48dp tall, with 16dp padding and text centered
	 * vertically (gravity 16). The text is black, passed through getColorWithAlpha with 54, and
	 * the background is a DividerDrawable with lines along its top and bottom.
	 */
	public final TextView addLabel(_LinearLayout $this$at, int titleRes) {
		View view = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext($this$at));
		TextView textView2 = (TextView) view;
		Context context = textView2.getContext();
		textView2.setMinHeight(org.jetbrains.anko.DimensionsKt.dip(context, 48));
		textView2.setTextSize(14.0f);

		Context context2 = textView2.getContext();
		org.jetbrains.anko.CustomViewPropertiesKt.setPadding(textView2, org.jetbrains.anko.DimensionsKt.dip(context2, 16));
		textView2.setGravity(16);
		textView2.setTextColor(UiHelpers.getColorWithAlpha(textView2, R.color.black, 54));
		textView2.setBackground(new DividerDrawable(textView2));

		textView2.setText(titleRes);

		AnkoInternals.addView($this$at, view);

		return (TextView) view;
	}

	/**
	 * The parent goes to LazyContextView, and no views are built until createView runs.
	 */
	public AboutLayout(ViewGroup parent) {
		super(parent);
	}
}
