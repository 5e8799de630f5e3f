/*
 * Launches a caller-built Intent unchanged, after checking that context and input are non-null,
 * and wraps whatever result code and Intent come back in an ActivityResult without interpreting
 * either.
 */
package activityresult.contract;

import android.content.Context;
import android.content.Intent;

import app.util.UiHelpers;

public final class StartActivityForResult extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
