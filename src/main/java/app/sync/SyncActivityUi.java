/*
 * Builds the sync screen's view tree in code with Anko. The tree is a frame holding a centred
 * progress bar and, drawn over it, a hidden vertical error panel with a message, a try-again
 * button and a logout button. createView keeps references to the progress bar, the panel and both
 * buttons in public fields, which stay null until it has run. The sync handlers later read
 * progressBar and errorLayout through the activity's layout to switch between the loading and
 * error states.
 */
package app.sync;

import app.support.SearchViews;
import app.ui.base.LazyContextView;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.internals.AnkoInternals;
import app.util.UiHelpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cz.jalvanix.websupervisor4.R;

public final class SyncActivityUi extends LazyContextView {

    public ProgressBar progressBar;

    public LinearLayout errorLayout;

    public AppCompatButton btnLogout;

    public AppCompatButton btnTryAgain;

    /**
     * Passes the parent to LazyContextView; the views themselves are built only in createView.
     */
    public SyncActivityUi(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    @Override
    public final View createView(AnkoContext<? extends Context> ctx) {
        $$Anko$Factories$Sdk27ViewGroup factories2 = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        Function1<Context, _FrameLayout> factory = factories2.getFRAME_LAYOUT();
        Context context = AnkoInternals.getContext(ctx);
        UiHelpers.requireNonNullArg(context, "ctx");
        // Each child below is built in the same order: it is created from its parent's context,
        // added to the parent, and then given layout params of the parent's type.
        View contentFrameView = (View) factory.invoke(context);
        _FrameLayout container = (_FrameLayout) contentFrameView;
        $$Anko$Factories$Sdk27View factories = $$Anko$Factories$Sdk27View.INSTANCE;
        Function1<Context, ProgressBar> progressBarFactory = factories.getPROGRESS_BAR();
        Context context2 = AnkoInternals.getContext(container);
        UiHelpers.requireNonNullArg(context2, "ctx");
        View progressView = (View) progressBarFactory.invoke(context2);
        ProgressBar progressBarInstance = (ProgressBar) progressView;
        AnkoInternals.addView(container, progressView);
        // Gravity 17 is also used for the error panel at the end, so both views get the same
        // placement in the frame.
        progressBarInstance.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        this.progressBar = progressBarInstance;
        Function1<Context, _LinearLayout> alertViewFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        Context alertContext = AnkoInternals.getContext(container);
        UiHelpers.requireNonNullArg(alertContext, "ctx");
        View alertView = (View) alertViewFactory.invoke(alertContext);
        _LinearLayout alertLayout = (_LinearLayout) alertView;
        // The panel starts gone; SyncEventHandler shows it on an error, and SyncStateHandler hides
        // it again when loading restarts.
        UiHelpers.setVisibleOrGone(alertLayout, false);
        alertLayout.setGravity(1);
        Context alertContextLocal = alertLayout.getContext();
        UiHelpers.checkNotNullState(alertContextLocal, "context");
        // Sets 16 dp of padding on every side, converted with the panel's display density, e.g. 32
        // px at density 2.0.
        CustomViewPropertiesKt.setPadding(alertLayout, DimensionsKt.dip(alertContextLocal, 16));
        View textView = (View) factories.getTEXT_VIEW().invoke(AnkoInternals.getContext(alertLayout));
        TextView alertText = (TextView) textView;
        alertText.setTextSize(16.0F);
        alertText.setTextColor(UiHelpers.getColor(alertText, R.color.black));
        alertText.setGravity(17);
        alertText.setText(R.string.sync_error);
        AnkoInternals.addView(alertLayout, textView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
        // The 24 dp margin under the message separates it from the button stack.
        textParams.bottomMargin = DimensionsKt.dip(alertLayout, 24);
        textView.setLayoutParams(textParams);
        Context tryAgainContext = AnkoInternals.getContext(alertLayout);
        UiHelpers.requireNonNullArg(tryAgainContext, "ctx");
        // Buttons are created by class through AnkoInternals rather than from a factory, and
        // SearchViews.applyErrorStyle styles both of them the same way.
        View tryAgainView = AnkoInternals.initiateView(tryAgainContext, AppCompatButton.class);
        AppCompatButton tryAgainButton = (AppCompatButton) tryAgainView;
        tryAgainButton.setText(R.string.general_try_again);
        SearchViews.applyErrorStyle(tryAgainButton);
        AnkoInternals.addView(alertLayout, tryAgainView);
        Context tryAgainLayoutContext = alertLayout.getContext();
        UiHelpers.checkNotNullState(tryAgainLayoutContext, "context");
        // Both buttons get a fixed 180 dp width, so they stack at equal width; only try-again gets
        // a bottom margin (16 dp), which spaces it from logout.
        int tryAgainWidth = DimensionsKt.dip(tryAgainLayoutContext, 180);
        LinearLayout.LayoutParams tryAgainParams = new LinearLayout.LayoutParams(tryAgainWidth, -2);
        tryAgainParams.bottomMargin = DimensionsKt.dip(alertLayout, 16);
        tryAgainView.setLayoutParams(tryAgainParams);
        this.btnTryAgain = tryAgainButton;
        Context logoutContext = AnkoInternals.getContext(alertLayout);
        UiHelpers.requireNonNullArg(logoutContext, "ctx");
        View logoutView = AnkoInternals.initiateView(logoutContext, AppCompatButton.class);
        AppCompatButton logoutButton = (AppCompatButton) logoutView;
        logoutButton.setText(R.string.more_logout);
        SearchViews.applyErrorStyle(logoutButton);
        AnkoInternals.addView(alertLayout, logoutView);
        Context logoutLayoutContext = alertLayout.getContext();
        UiHelpers.checkNotNullState(logoutLayoutContext, "context");
        int logoutWidth = DimensionsKt.dip(logoutLayoutContext, 180);
        logoutView.setLayoutParams(new LinearLayout.LayoutParams(logoutWidth, -2));
        this.btnLogout = logoutButton;
        // Added after the progress bar, so the frame draws the panel above it when both are
        // visible.
        AnkoInternals.addView(container, alertView);
        LinearLayout errorContainer = (LinearLayout) alertView;
        errorContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
        this.errorLayout = errorContainer;
        // The finished frame is attached to the Anko context and returned; the cast holds because
        // the factory produced a _FrameLayout.
        AnkoInternals.addView(ctx, contentFrameView);
        return (FrameLayout) contentFrameView;
    }
}
