package app.util.types;

import functions.Action;
import markers.NumberUtils;
import app.util.UiHelpers;

import java.io.Serializable;

/**
 * There is no synchronization, so this is for single-thread use; concurrent calls may run the
 * initializer more than once.
 */
public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    public Action<? extends T> initializer;
    public Object value;

    public UnsafeLazy(final Action<? extends T> initializer) {
        this.initializer = initializer;
        this.value = NumberUtils.UNINITIALIZED_VALUE;
    }

    @Override
    public final T getValue() {
        if (this.value == NumberUtils.UNINITIALIZED_VALUE) {
            final Action<? extends T> initializer = this.initializer;
            UiHelpers.checkNotNull(initializer);
            this.value = initializer.invoke();
            // The initializer is cleared only after success, so one that throws is retried on the
            // next call.
            this.initializer = null;
        }
        return (T)this.value;
    }

    @Override
    public final String toString() {
        final boolean b2 = this.value != NumberUtils.UNINITIALIZED_VALUE;
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
