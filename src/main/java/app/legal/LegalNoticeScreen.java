/*
 * Builds a full-screen legal notice with Anko inside a RelativeLayout. A header built by
 * HeaderController is added first. A WebView follows, configured for zoom and wide pages, loads
 * the bundled legal_notice.html from the app's assets, and fills the space below the toolbar.
 */
package app.legal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.ui.base.LazyContextView;
import app.ui.list.HeaderController;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

import org.jetbrains.anko.internals.AnkoInternals;

public final class LegalNoticeScreen extends LazyContextView {
  public LegalNoticeScreen(ViewGroup parent) { super(parent); 
  UiHelpers.requireNonNullParam(parent, "parent");
  }

  @Override
  public final View createView(AnkoContext<? extends Context> ui) {
    View rootView = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(AnkoInternals.getContext(ui));
    ViewGroup root = (_RelativeLayout) rootView;
    // The header is added before the web view, so the rule further down has a sibling toolbar to
    // position against.
    root.addView(new HeaderController(root).build());
    View webViewView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getWEB_VIEW().invoke(AnkoInternals.getContext(root));
    WebView webView = (WebView) webViewView;
    // Pinch zoom is built in, the on-screen zoom buttons are hidden, and overview mode with a wide
    // viewport first shows the page fitted to the view's width.
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl("file:///android_asset/legal_notice.html");
    AnkoInternals.addView(root, webViewView);
    // -1 is MATCH_PARENT for both dimensions. The rule code 3 below is RelativeLayout.BELOW, so
    // the web view fills the height left under the toolbar.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
    // place the web view below the toolbar
    params.addRule(3, R.id.toolbar);
    webView.setLayoutParams(params);
    AnkoInternals.addView(ui, rootView);
    return (RelativeLayout) rootView;
  }
}
