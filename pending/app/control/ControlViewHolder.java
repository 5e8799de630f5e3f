package app.control;

import android.content.Context;
import android.support.v4.media.DimenOutline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import app.support.SearchViews;
import app.ui.base.LazyContextView;
import app.ui.list.HeaderController;
import app.util.UiHelpers;

import appbar.AppBarContainer;
import appbar.AppBarFactories;
import appbar.AppBarFactories.AppBarLayoutFactory;

import cz.jalvanix.websupervisor4.R;

import dimen.DimenUtils;

import dsl.ContextHolder;
import dsl.LayoutFactories;
import dsl.LayoutFactories.ProgressBarFactory;
import dsl.LayoutFactories.TextViewFactory;
import dsl.LinearContainer;
import dsl.RootLayout;
import dsl.ScrollContainer;
import dsl.ViewFactories;
import dsl.ViewFactories.ContainerFactory;
import dsl.ViewFactories2;
import dsl.ViewFactories2.ListItemFactory;
import dsl.ViewFactories2.RootLayoutFactory;
import dsl.ViewFactories2.ScrollFactory;

import helpers.NumberUtils;

import viewdsl.ViewUtils;

/**
 * Builds the control screen: a relative root holding an app bar, a scrolling column with two rows
 * and start/stop buttons, and a centred progress bar and empty-state text that both start gone.
 */
public final class ControlViewHolder extends LazyContextView {

  public LinearLayout upperRow;
  public LinearLayout lowerRow;
  public View btnStart;
  public View btnStop;
  public View progressBar;
  public TextView emptyText;

  public ControlViewHolder(ViewGroup parent) {
    super(parent);
    UiHelpers.checkParameterNotNull(parent, "parent");
  }

  /**
   * Order matters: the app bar gets its id before the scroll view's layout rule refers to it, and
   * each child is filled before being added to its parent.
   */
  @Override public final View createView(ContextHolder<? extends Context> ui) {
    ViewFactories2 viewFactories2 = ViewFactories2.INSTANCE;
    RootLayoutFactory rootLayoutFactory = ViewFactories2.rootLayoutFactory;
    Context context = ViewUtils.contextOf(ui);
    UiHelpers.checkNotNull(context, "ctx");
    View view = (View) rootLayoutFactory.invoke(context);
    RootLayout root = (RootLayout) view;
    root.setBackgroundColor(UiHelpers.getThemeColor(root, R.color.bgr_site_diagram));

    AppBarFactories appBarFactories = AppBarFactories.INSTANCE;
    AppBarLayoutFactory appBarLayoutFactory = AppBarFactories.appBarLayoutFactory;
    Context appBarContext = ViewUtils.contextOf(root);
    UiHelpers.checkNotNull(appBarContext, "ctx");
    View appBarView = (View) appBarLayoutFactory.invoke(appBarContext);
    AppBarContainer appBar = (AppBarContainer) appBarView;
    // The scroll view is placed below this id, so it must be set and must stay unique within the
    // root.
    appBar.setId(R.id.appbar_layout);
    appBar.addView(new HeaderController(appBar).build());
    ViewUtils.addView(root, appBarView);
    ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

    ScrollFactory scrollFactory = ViewFactories2.scrollFactory;
    Context scrollContext = ViewUtils.contextOf(root);
    UiHelpers.checkNotNull(scrollContext, "ctx");
    View scrollView = (View) scrollFactory.invoke(scrollContext);
    ScrollContainer scroll = (ScrollContainer) scrollView;

    ViewFactories viewFactories = ViewFactories.INSTANCE;
    ContainerFactory containerFactory = ViewFactories.containerFactory;
    Context containerContext = ViewUtils.contextOf(scroll);
    UiHelpers.checkNotNull(containerContext, "ctx");
    View containerView = (View) containerFactory.invoke(containerContext);
    LinearContainer container = (LinearContainer) containerView;
    Context paddingContext = container.getContext();
    UiHelpers.checkValueNotNull(paddingContext, "context");
    NumberUtils.setPadding(container, DimenUtils.dip(paddingContext, 16));

    ListItemFactory listItemFactory = ViewFactories2.listItemFactory;
    Context upperContext = ViewUtils.contextOf(container);
    UiHelpers.checkNotNull(upperContext, "ctx");
    View upperView = (View) listItemFactory.invoke(upperContext);
    LinearContainer upperContainer = (LinearContainer) upperView;
    ViewUtils.addView(container, upperView);
    LinearLayout upperLayout = (LinearLayout) upperView;
    LinearLayout.LayoutParams upperParams = new LinearLayout.LayoutParams(-1, -2);
    // Upper row: 16 dip on each side and 48 dip below. The lower row uses 24 and 32.
    upperParams.rightMargin = upperParams.leftMargin = DimenOutline.dipOf(container, "context", 16);
    upperParams.bottomMargin = DimenOutline.dipOf(container, "context", 48);
    upperLayout.setLayoutParams(upperParams);
    upperRow = upperLayout;

    Context lowerContext = ViewUtils.contextOf(container);
    UiHelpers.checkNotNull(lowerContext, "ctx");
    View lowerView = (View) listItemFactory.invoke(lowerContext);
    LinearContainer lowerContainer = (LinearContainer) lowerView;
    ViewUtils.addView(container, lowerView);
    LinearLayout lowerLayout = (LinearLayout) lowerView;
    LinearLayout.LayoutParams lowerParams = new LinearLayout.LayoutParams(-1, -2);
    lowerParams.rightMargin = lowerParams.leftMargin = DimenOutline.dipOf(container, "context", 24);
    lowerParams.bottomMargin = DimenOutline.dipOf(container, "context", 32);
    lowerLayout.setLayoutParams(lowerParams);
    lowerRow = lowerLayout;

    // Added after the two rows, so the buttons sit below them. Their init callbacks hide them on
    // creation, so callers must make them visible.
    this.btnStart = UiHelpers.addStyledTextView(container, "I",
        UiHelpers.getThemeColor(container, R.color.control_btn_start), StartButtonInit.INSTANCE);
    btnStop = UiHelpers.addStyledTextView(container, "O",
        UiHelpers.getThemeColor(container, R.color.control_btn_stop), StopButtonInit.INSTANCE);
    // ScrollView is a FrameLayout, so its child takes FrameLayout params: full width, height
    // wrapping the content.
    ViewUtils.addView(scroll, containerView);
    ((LinearLayout) containerView).setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

    ViewUtils.addView(root, scrollView);
    View scrollLayout = (ScrollView) scrollView;
    RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
    // Rule 3 is RelativeLayout.BELOW. It keeps the scrolling content under the app bar instead of
    // behind it.
    scrollParams.addRule(3, R.id.appbar_layout);
    scrollLayout.setLayoutParams(scrollParams);

    LayoutFactories layoutFactories = LayoutFactories.INSTANCE;
    ProgressBarFactory progressBarFactory = LayoutFactories.progressBarFactory;
    Context progressContext = ViewUtils.contextOf(root);
    UiHelpers.checkNotNull(progressContext, "ctx");
    View progressView = (View) progressBarFactory.invoke(progressContext);
    // Hidden until loading starts.
    UiHelpers._setVisibleOrGone((ProgressBar) progressView, false);
    ViewUtils.addView(root, progressView);
    View progress = (ProgressBar) progressView;
    RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-2, -2);
    // Rule 13 is CENTER_IN_PARENT. The empty text uses it too, so the two overlap if both are
    // shown.
    progressParams.addRule(13);
    progress.setLayoutParams(progressParams);
    progressBar = progress;

    TextViewFactory textViewFactory = LayoutFactories.textViewFactory;
    Context textContext = ViewUtils.contextOf(root);
    UiHelpers.checkNotNull(textContext, "ctx");
    View textView = (View) textViewFactory.invoke(textContext);
    TextView text = (TextView) textView;
    // 18 in the default unit, scaled pixels.
    text.setTextSize(18.0F);
    text.setTypeface(SearchViews.loadRobotoMedium(text));
    text.setTextColor(UiHelpers.getThemeColor(text, R.color.white));
    UiHelpers._setVisibleOrGone(text, false);
    text.setText(R.string.control_empty);
    ViewUtils.addView(root, textView);
    TextView empty = (TextView) textView;
    RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(-2, -2);
    emptyParams.addRule(13);
    empty.setLayoutParams(emptyParams);
    emptyText = empty;

    // Only the finished tree is attached to the context holder.
    ViewUtils.addView(ui, view);
    return (RelativeLayout) view;
  }

  /**
   * Fails if read before createView has assigned the button. If the helper ever returns, throw
   * null still ends the branch with a NullPointerException.
   */
  public final View getBtnStart() {
    View btnStart = this.btnStart;
    if (btnStart == null) {
      UiHelpers.throwUninitialized("btnStart");
      throw null;
    }
    return btnStart;
  }

  /**
   * Same rule as getBtnStart: fails before createView has run.
   */
  public final View getBtnStop() {
    View btnStop = this.btnStop;
    if (btnStop == null) {
      UiHelpers.throwUninitialized("btnStop");
      throw null;
    }
    return btnStop;
  }
}
