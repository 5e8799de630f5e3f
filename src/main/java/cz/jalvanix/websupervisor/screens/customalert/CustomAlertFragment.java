/*
 * Shows one custom alert on a detail screen. The fragment builds a DetailScreenLayout, reads a
 * CustomAlert parcelable stored under the "alert" argument key, and puts the alert's title and
 * message into the layout's title and subtitle views. The toolbar is shown only while
 * backButtonEnabled is true, and the screen title comes from a string resource.
 */
package cz.jalvanix.websupervisor.screens.customalert;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui2.DetailScreenLayout;

import androidx.appcompat.app.ActionBar;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor4.R;

import app.ui.base.LazyContextView;

import app.model.CustomAlert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.UiHelpers;

public final class CustomAlertFragment extends BaseFragment<DetailScreenLayout> {
    public static final Companion Companion = new Companion();

    /**
     * Read by hasToolbar on each call and starts true, so the toolbar is shown unless a caller
     * clears this flag.
     */
    public boolean backButtonEnabled = true;

    @Override
    public void configureToolbar(@Nullable ActionBar actionBar, @NotNull Toolbar toolbar) {
        super.configureToolbar(actionBar, toolbar);
        if (actionBar != null) {
            // With no action bar, only the base toolbar setup runs.
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment has no arguments at all. A bundle without the
        // "alert" key instead yields null, and both views then get null text, which TextView shows
        // as empty.
        CustomAlert alert = (CustomAlert) requireArguments().getParcelable("alert");

        // The cast matches the type createLayout returns, and checkNotNull stops here if no layout
        // is held yet.
        DetailScreenLayout layout = (DetailScreenLayout) this.layout;
        UiHelpers.checkNotNull(layout);
        TextView titleView = layout.titleView;
        // The throw null is reached only if throwNotInitialized returns. It guarantees the missing
        // view is never dereferenced.
        if (titleView == null) {
            UiHelpers.throwNotInitialized("title");
            throw null;
        }
        titleView.setText(alert != null ? alert.title : null);
        // The alert message goes into the subtitle view, behind the same missing-view guard as the
        // title.
        TextView messageView = layout.subtitleView;
        if (messageView == null) {
            UiHelpers.throwNotInitialized("message");
            throw null;
        }
        messageView.setText(alert != null ? alert.message : null);
    }

    @NotNull
    @Override
    public LazyContextView createLayout(@NotNull ViewGroup root) {
        UiHelpers.checkNotNull(root);
        // onViewCreated later reads this layout's title and subtitle views.
        return new DetailScreenLayout(root);
    }

    @Override
    public boolean hasToolbar() {
        return this.backButtonEnabled;
    }

    @NotNull
    @Override
    public String getTitle() {
        String string = getString(R.string.custom_alert_title);
        UiHelpers.requireNotNullMessage(string, "getString(R.string.custom_alert_title)");
        return string;
    }

    public static final class Companion {
    }
}
