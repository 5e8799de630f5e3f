package app.util.types;

import functions.Action;
import markers.NumberUtils;
import app.util.UiHelpers;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Action<? extends T> initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(final Action<? extends T> initializer) {
        this.initializer = initializer;
        this.value = NumberUtils.UNINITIALIZED_VALUE;
        // Because the lock is this, outside code that synchronizes on the instance contends with
        // initialization.
        this.lock = this;
    }

    @Override
    public final T getValue() {
        // This read takes no lock; value is volatile, so a published result is fully visible here.
        T value = (T)this.value;
        final NumberUtils uninitialized_VALUE = NumberUtils.UNINITIALIZED_VALUE;
        if (value != uninitialized_VALUE) {
            return value;
        }
        // The value is rechecked under the lock so the initializer runs at most once. If it
        // throws, nothing is stored and the next call retries.
        synchronized (this.lock) {
            value = (T)this.value;
            if (value == uninitialized_VALUE) {
                final Action<? extends T> initializer = this.initializer;
                UiHelpers.checkNotNull(initializer);
                value = (T)initializer.invoke();
                this.value = value;
                this.initializer = null;
            }
            return value;
        }
    }

    @Override
    public final String toString() {
        final boolean b2 = this.value != NumberUtils.UNINITIALIZED_VALUE;
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
