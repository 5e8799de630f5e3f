package activityresult.contract;

import android.content.Context;
import android.content.Intent;

import app.util.UiHelpers;

public abstract class ActivityResultContract<I, O> {

    public static final class Result<T> {
        public final T value;

        public Result(T value) {
            this.value = value;
        }
    }

    public abstract Intent createIntent(Context context, I input);

    /**
     * By default there is no synchronous result. Subclasses return one to answer without launching
     * the intent.
     */
    public Result<O> getSynchronousResult(Context context, I input) {
        UiHelpers.requireNonNullParam(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);
}
