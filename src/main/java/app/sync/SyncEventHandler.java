/*
 * Consumer for two SyncActivity streams, with kind choosing the branch: kind 0 takes a Throwable
 * and reveals the error panel, and any other kind takes a Unit and replaces the sync screen with
 * LoginActivity.
 */
package app.sync;

import io.reactivex.functions.Consumer;
import app.util.UiHelpers;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cz.jalvanix.websupervisor.screens.login.LoginActivity;
import cz.jalvanix.websupervisor.screens.sync.SyncActivity;

public final class SyncEventHandler implements Consumer {

    /**
     * Fixed at construction; data must match the chosen branch's type, or the cast throws
     * ClassCastException.
     */
    private final int kind;

    private final SyncActivity activity;

    public SyncEventHandler(SyncActivity syncActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = syncActivity;
    }

    @Override
    public void accept(Object data) {
        int i = kind;
        if (i == 0) {
            SyncActivity syncActivity = activity;
            // The throwable's content is not read; only the panel's visibility changes.
            Throwable it = (Throwable)data;
            int flags = SyncActivity.NO_FLAGS;
            UiHelpers.requireNonNullParam(syncActivity, "this$0");
            if (syncActivity.layout == null) {
                UiHelpers.throwNotInitialized("layout");
            }

            LinearLayout errorLayout = (syncActivity.layout).errorLayout;
            if (errorLayout == null) {
                UiHelpers.throwNotInitialized("errorLayout");
            }

            UiHelpers.setVisibleOrGone(errorLayout, true);
        } else {
            Activity syncActivity = activity;
            Unit it = (Unit)data;
            int flags = SyncActivity.NO_FLAGS;
            UiHelpers.requireNonNullParam(syncActivity, "this$0");
            // Finishing first drops the sync screen from the back stack, so leaving login does not
            // return to it.
            syncActivity.finish();
            Intent loginIntent = new Intent(syncActivity, LoginActivity.class);
            Intent intent = UiHelpers.pAddArgumentsDuplicateHandler(loginIntent);
            // Both fragment extras are set explicitly to null, so LoginActivity receives the keys
            // without values.
            Intent intentF = intent.putExtra("fragment_name", (String)null);
            Intent intentF2 = ((Intent)intentF).putExtra("fragment_arguments", (Bundle)null);
            syncActivity.startActivity((Intent)intentF2);
        }
    }
}
