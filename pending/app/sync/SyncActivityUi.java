package app.sync;

import app.functions.AppUtils;
import app.support.SearchViews;
import app.ui.base.LazyContextView;
import app.ui.factory.ContentFrame;
import app.ui.factory.ContextHolder;
import app.ui.factory.LayoutFactories;
import app.ui.factory.LinearContainer;
import app.ui.factory.ViewFactories;
import app.ui.factory.ViewFactories2;
import app.ui.util.DimenUtils;
import app.ui.util.ViewUtils;
import app.util.NumberUtils;
import app.util.UiHelpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.f_2;

import cz.jalvanix.websupervisor4.R;

/**
 * Builds the sync screen in code. A frame holds a centred progress bar and a hidden error panel
 * with a message and two buttons. The public fields stay null until createView runs, and the
 * handlers read them through the activity.
 */
public final class SyncActivityUi extends LazyContextView {

    public ProgressBar progressBar;

    public LinearLayout errorLayout;

    public f_2 logoutButton;

    public f_2 tryAgainButton;

    public SyncActivityUi(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    @Override
    public final View createView(ContextHolder<? extends Context> ctx) {
        ViewFactories2 factories2 = ViewFactories2.INSTANCE;
        ViewFactories2.ContextViewFactory factory = ViewFactories2.FRAME_LAYOUT;
        Context context = ViewUtils.getContext(ctx);
        UiHelpers.requireNonNullArg(context, "ctx");
        View contentFrameView = (View) factory.invoke(context);
        ContentFrame container = (ContentFrame) contentFrameView;
        LayoutFactories factories = LayoutFactories.INSTANCE;
        LayoutFactories.ProgressBarFactory progressBarFactory = LayoutFactories.PROGRESS_BAR;
        Context context2 = ViewUtils.getContext(container);
        UiHelpers.requireNonNullArg(context2, "ctx");
        View progressView = (View) progressBarFactory.invoke(context2);
        ProgressBar progressBarInstance = (ProgressBar) progressView;
        ViewUtils.addView(container, progressView);
        progressBarInstance.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        this.progressBar = progressBarInstance;
        ViewFactories factories3 = ViewFactories.INSTANCE;
        ViewFactories.ContextFactory alertViewFactory = ViewFactories.LINEAR_LAYOUT;
        Context alertContext = ViewUtils.getContext(container);
        UiHelpers.requireNonNullArg(alertContext, "ctx");
        View alertView = (View) alertViewFactory.invoke(alertContext);
        LinearContainer alertLayout = (LinearContainer) alertView;
        // The panel starts hidden. The error handler shows it, and each new load hides it again.
        UiHelpers.setVisibleOrGone(alertLayout, false);
        alertLayout.setGravity(1);
        Context alertContextLocal = alertLayout.getContext();
        UiHelpers.checkNotNullState(alertContextLocal, "context");
        // Padding is given in dp and converted through the panel's own context.
        NumberUtils.setPadding(alertLayout, DimenUtils.dip(alertContextLocal, 16));
        View textView = (View) AppUtils.invokeWithContext(alertLayout, "ctx", LayoutFactories.TEXT_VIEW);
        TextView alertText = (TextView) textView;
        alertText.setTextSize(16.0F);
        // The text colour comes from the theme helper, not straight from the resource.
        alertText.setTextColor(UiHelpers.getThemeColor(alertText, R.color.black));
        alertText.setGravity(17);
        alertText.setText(R.string.sync_error);
        ViewUtils.addView(alertLayout, textView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
        // There are 24 dp below the message and 16 dp below the try-again button. The logout
        // button is last, so it gets no bottom margin.
        textParams.bottomMargin = android.support.v4.media.a_2.b(alertLayout, "context", 24);
        textView.setLayoutParams(textParams);
        Context tryAgainContext = ViewUtils.getContext(alertLayout);
        UiHelpers.requireNonNullArg(tryAgainContext, "ctx");
        View tryAgainView = ViewUtils.initiateView(tryAgainContext, f_2.class);
        f_2 tryAgainButton = (f_2) tryAgainView;
        tryAgainButton.setText(R.string.general_try_again);
        SearchViews.applyErrorStyle(tryAgainButton);
        ViewUtils.addView(alertLayout, tryAgainView);
        Context tryAgainLayoutContext = alertLayout.getContext();
        UiHelpers.checkNotNullState(tryAgainLayoutContext, "context");
        // Both buttons use the same 180 dp width so they line up in the centred column, while
        // their height wraps the content.
        int tryAgainWidth = DimenUtils.dip(tryAgainLayoutContext, 180);
        LinearLayout.LayoutParams tryAgainParams = new LinearLayout.LayoutParams(tryAgainWidth, -2);
        tryAgainParams.bottomMargin = android.support.v4.media.a_2.b(alertLayout, "context", 16);
        tryAgainView.setLayoutParams(tryAgainParams);
        this.tryAgainButton = tryAgainButton;
        Context logoutContext = ViewUtils.getContext(alertLayout);
        UiHelpers.requireNonNullArg(logoutContext, "ctx");
        View logoutView = ViewUtils.initiateView(logoutContext, f_2.class);
        f_2 logoutButton = (f_2) logoutView;
        logoutButton.setText(R.string.more_logout);
        SearchViews.applyErrorStyle(logoutButton);
        ViewUtils.addView(alertLayout, logoutView);
        Context logoutLayoutContext = alertLayout.getContext();
        UiHelpers.checkNotNullState(logoutLayoutContext, "context");
        int logoutWidth = DimenUtils.dip(logoutLayoutContext, 180);
        logoutView.setLayoutParams(new LinearLayout.LayoutParams(logoutWidth, -2));
        this.logoutButton = logoutButton;
        // The panel is added after the progress bar, so the frame draws it on top when both are
        // visible.
        ViewUtils.addView(container, alertView);
        LinearLayout errorContainer = (LinearLayout) alertView;
        errorContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
        this.errorLayout = errorContainer;
        // The frame is attached to ctx before it is returned, so callers get a view that is
        // already in place.
        ViewUtils.addView(ctx, contentFrameView);
        return (FrameLayout) contentFrameView;
    }
}
