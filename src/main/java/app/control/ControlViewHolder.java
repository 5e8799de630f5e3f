/*
 * Builds the control screen's view tree in code with Anko factories. A RelativeLayout root holds
 * an app bar with a header and a scrolling padded column under it. A progress bar and an
 * empty-state text sit centred over the column. The column holds two LinearLayouts, kept in
 * layoutBreakers and layoutStates, followed by the start and stop buttons. The public view fields
 * stay null until createView runs, and the two button getters throw through throwNotInitialized if
 * read before then.
 */
package app.control;

import android.content.Context;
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

import org.jetbrains.anko.design._AppBarLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import kotlin.jvm.functions.Function1;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ControlViewHolder extends LazyContextView {

  public LinearLayout layoutBreakers;
  public LinearLayout layoutStates;
  public View btnStart;
  public View btnStop;
  public View progress;
  public TextView empty;

  public ControlViewHolder(ViewGroup parent) {
    super(parent);
    UiHelpers.requireNonNullParam(parent, "parent");
  }

  /**
   * Each child follows the same steps: invoke a factory with the parent's context, configure the
   * view, attach it with AnkoInternals.addView, then set its layout params. The root goes into ui
   * last and is returned.
   */
  @Override public final View createView(AnkoContext<? extends Context> ui) {
    $$Anko$Factories$Sdk27ViewGroup viewFactories2 = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
    Function1 rootLayoutFactory = viewFactories2.getRELATIVE_LAYOUT();
    Context context = AnkoInternals.getContext(ui);
    UiHelpers.requireNonNullParam(context, "ctx");
    View view = (View) rootLayoutFactory.invoke(context);
    _RelativeLayout root = (_RelativeLayout) view;
    root.setBackgroundColor(UiHelpers.getColor(root, R.color.bgr_site_diagram));

    $$Anko$Factories$DesignViewGroup appBarFactories = $$Anko$Factories$DesignViewGroup.INSTANCE;
    Function1 appBarLayoutFactory = appBarFactories.getAPP_BAR_LAYOUT();
    Context appBarContext = AnkoInternals.getContext(root);
    UiHelpers.requireNonNullParam(appBarContext, "ctx");
    View appBarView = (View) appBarLayoutFactory.invoke(appBarContext);
    _AppBarLayout appBar = (_AppBarLayout) appBarView;
    // The fixed id lets the scroll view below be placed beneath the app bar by reference.
    appBar.setId(R.id.appbar_layout);
    appBar.addView(new HeaderController(appBar).build());
    AnkoInternals.addView(root, appBarView);
    ((AppBarLayout) appBarView).setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

    Function1 scrollFactory = viewFactories2.getSCROLL_VIEW();
    Context scrollContext = AnkoInternals.getContext(root);
    UiHelpers.requireNonNullParam(scrollContext, "ctx");
    View scrollView = (View) scrollFactory.invoke(scrollContext);
    _ScrollView scroll = (_ScrollView) scrollView;

    $$Anko$Factories$CustomViews viewFactories = $$Anko$Factories$CustomViews.INSTANCE;
    Function1 containerFactory = viewFactories.getVERTICAL_LAYOUT_FACTORY();
    Context containerContext = AnkoInternals.getContext(scroll);
    UiHelpers.requireNonNullParam(containerContext, "ctx");
    View containerView = (View) containerFactory.invoke(containerContext);
    _LinearLayout container = (_LinearLayout) containerView;
    Context paddingContext = container.getContext();
    UiHelpers.requireNotNullMessage(paddingContext, "context");
    // Sets 16dp padding on every side. dip scales by screen density, so at density 2.0 this is
    // 32px.
    CustomViewPropertiesKt.setPadding(container, DimensionsKt.dip(paddingContext, 16));

    // The same LINEAR_LAYOUT factory serves both inner layouts, and each invoke makes a new view.
    Function1 listItemFactory = viewFactories2.getLINEAR_LAYOUT();
    Context upperContext = AnkoInternals.getContext(container);
    UiHelpers.requireNonNullParam(upperContext, "ctx");
    View upperView = (View) listItemFactory.invoke(upperContext);
    _LinearLayout upperContainer = (_LinearLayout) upperView;
    AnkoInternals.addView(container, upperView);
    LinearLayout upperLayout = (LinearLayout) upperView;
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the content.
    LinearLayout.LayoutParams upperParams = new LinearLayout.LayoutParams(-1, -2);
    // The chained assignment gives equal 16dp side margins. The 48dp bottom margin spaces the
    // breakers block from the states block.
    upperParams.rightMargin = upperParams.leftMargin = DimensionsKt.dip(container, 16);
    upperParams.bottomMargin = DimensionsKt.dip(container, 48);
    upperLayout.setLayoutParams(upperParams);
    layoutBreakers = upperLayout;

    Context lowerContext = AnkoInternals.getContext(container);
    UiHelpers.requireNonNullParam(lowerContext, "ctx");
    View lowerView = (View) listItemFactory.invoke(lowerContext);
    _LinearLayout lowerContainer = (_LinearLayout) lowerView;
    AnkoInternals.addView(container, lowerView);
    LinearLayout lowerLayout = (LinearLayout) lowerView;
    LinearLayout.LayoutParams lowerParams = new LinearLayout.LayoutParams(-1, -2);
    // The states block is inset further, with 24dp sides and a 32dp bottom margin before the
    // buttons.
    lowerParams.rightMargin = lowerParams.leftMargin = DimensionsKt.dip(container, 24);
    lowerParams.bottomMargin = DimensionsKt.dip(container, 32);
    lowerLayout.setLayoutParams(lowerParams);
    layoutStates = lowerLayout;

    // The buttons are labelled "I" and "O" and take their colours from resources. Each gets an
    // initializer that calls setVisibleOrGone(view, false). They follow the two layouts in the
    // column's child order.
    this.btnStart = UiHelpers.addStyledTextView(container, "I",
        UiHelpers.getColor(container, R.color.control_btn_start), StartButtonInit.INSTANCE);
    btnStop = UiHelpers.addStyledTextView(container, "O",
        UiHelpers.getColor(container, R.color.control_btn_stop), StopButtonInit.INSTANCE);
    // The column is attached only after all its children are added. Its params are FrameLayout
    // ones because ScrollView extends FrameLayout.
    AnkoInternals.addView(scroll, containerView);
    ((LinearLayout) containerView).setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

    AnkoInternals.addView(root, scrollView);
    View scrollLayout = (ScrollView) scrollView;
    RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
    // Rule 3 is RelativeLayout.BELOW, so the scroll area starts under the app bar and fills the
    // rest of the root.
    scrollParams.addRule(3, R.id.appbar_layout);
    scrollLayout.setLayoutParams(scrollParams);

    $$Anko$Factories$Sdk27View layoutFactories = $$Anko$Factories$Sdk27View.INSTANCE;
    Function1 progressBarFactory = layoutFactories.getPROGRESS_BAR();
    Context progressContext = AnkoInternals.getContext(root);
    UiHelpers.requireNonNullParam(progressContext, "ctx");
    View progressView = (View) progressBarFactory.invoke(progressContext);
    // The progress bar starts hidden.
    UiHelpers.setVisibleOrGone((ProgressBar) progressView, false);
    AnkoInternals.addView(root, progressView);
    View progress = (ProgressBar) progressView;
    RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-2, -2);
    // Rule 13 is CENTER_IN_PARENT. The progress bar and the empty text are added after the scroll
    // view, so they draw above it.
    progressParams.addRule(13);
    progress.setLayoutParams(progressParams);
    this.progress = progress;

    Function1 textViewFactory = layoutFactories.getTEXT_VIEW();
    Context textContext = AnkoInternals.getContext(root);
    UiHelpers.requireNonNullParam(textContext, "ctx");
    View textView = (View) textViewFactory.invoke(textContext);
    TextView text = (TextView) textView;
    text.setTextSize(18.0F);
    text.setTypeface(SearchViews.loadRobotoMedium(text));
    text.setTextColor(UiHelpers.getColor(text, R.color.white));
    // The empty text is hidden at first, with its message resource already set.
    UiHelpers.setVisibleOrGone(text, false);
    text.setText(R.string.control_empty);
    AnkoInternals.addView(root, textView);
    TextView empty = (TextView) textView;
    RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(-2, -2);
    emptyParams.addRule(13);
    empty.setLayoutParams(emptyParams);
    this.empty = empty;

    AnkoInternals.addView(ui, view);
    return (RelativeLayout) view;
  }

  /**
   * If createView has not yet set the field, this calls throwNotInitialized with the field's name
   * instead of returning null.
   */
  public final View getBtnStart() {
    View btnStart = this.btnStart;
    if (btnStart == null) {
      UiHelpers.throwNotInitialized("btnStart");
      throw null;
    }
    return btnStart;
  }

  /**
   * Same guard as getBtnStart, for the stop button.
   */
  public final View getBtnStop() {
    View btnStop = this.btnStop;
    if (btnStop == null) {
      UiHelpers.throwNotInitialized("btnStop");
      throw null;
    }
    return btnStop;
  }
}
