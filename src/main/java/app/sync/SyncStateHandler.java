/*
 * Consumer for two SyncActivity streams, selected by kind. A non-zero kind takes a loading Boolean
 * and toggles the progress bar and the error panel. Kind 0 takes a success Unit and replaces the
 * sync screen with MainActivity, forwarding the incoming intent's extras and action.
 */
package app.sync;

import io.reactivex.functions.Consumer;
import app.util.UiHelpers;
import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cz.jalvanix.websupervisor.screens.main.MainActivity;
import cz.jalvanix.websupervisor.screens.sync.SyncActivity;

public final class SyncStateHandler implements Consumer {

    private final int kind;

    private final SyncActivity activity;

    public SyncStateHandler(SyncActivity syncActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = syncActivity;
    }

    @Override
    public void accept(Object data) {
        int i = kind;
        if (i != 0) {

            SyncActivity syncActivity = activity;
            Boolean loading = (Boolean)data;
            int flags = SyncActivity.NO_FLAGS;
            UiHelpers.requireNonNullParam(syncActivity, "this$0");
            if (syncActivity.layout == null) {
                UiHelpers.throwNotInitialized("layout");
            }

            ProgressBar progressBar = (syncActivity.layout).progressBar;
            if (progressBar == null) {
                UiHelpers.throwNotInitialized("progress");
            }

            // A null Boolean fails this check here, before it would be unboxed below with a
            // NullPointerException.
            UiHelpers.requireNotNullMessage(loading, "it");
            UiHelpers.setVisibleOrGone(progressBar, loading);
            // Only the start of loading touches the panel: true shows the progress bar and hides
            // the panel, while false hides the progress bar and leaves the panel as the error path
            // set it.
            if (loading) {
                if (syncActivity.layout == null) {
                    UiHelpers.throwNotInitialized("layout");
                }

                LinearLayout errorLayout = (syncActivity.layout).errorLayout;
                if (errorLayout == null) {
                    UiHelpers.throwNotInitialized("errorLayout");
                }

                UiHelpers.setVisibleOrGone(errorLayout, false);
            }

        } else {

            SyncActivity syncActivity = activity;
            Unit success = (Unit)data;
            int flags = SyncActivity.NO_FLAGS;
            UiHelpers.requireNonNullParam(syncActivity, "this$0");
            syncActivity.finish();
            Bundle extras = syncActivity.getIntent().getExtras();
            Intent mainIntent = new Intent(syncActivity, MainActivity.class);
            Intent intent = UiHelpers.pAddArgumentsDuplicateHandler(mainIntent);
            Intent intentF = intent.putExtra("fragment_name", (String)null);
            Intent intentF2 = intentF.putExtra("fragment_arguments", (Bundle)null);
            Intent resultIntent = intentF2;
            // Copied after the two null fragment extras, so incoming extras with the same keys
            // replace those nulls.
            if (extras != null) {
                intentF2.putExtras(extras);
            }

            // setFlags replaces any flags already on the intent rather than adding to them.
            Intent flaggedIntent = resultIntent.setFlags(268468224);
            String action = syncActivity.getIntent().getAction();
            Intent actionIntent = flaggedIntent.setAction(action);
            syncActivity.startActivity(actionIntent);
            // Zero for both animations, so the switch to MainActivity has no transition.
            syncActivity.overridePendingTransition(0, 0);
        }
    }
}
