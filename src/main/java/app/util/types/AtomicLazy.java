package app.util.types;

import functions.Action;
import markers.NumberUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy<T> implements Lazy<T>, Serializable {
    public static final AtomicReferenceFieldUpdater<AtomicLazy<?>, Object> valueUpdater = AtomicReferenceFieldUpdater
            .newUpdater((Class<AtomicLazy<?>>) (Class<?>) AtomicLazy.class,
            Object.class, "e");
    public volatile Action<? extends T> initializer;
    // Holds the value; valueUpdater finds this field by the name "e".
    public volatile Object e;

    public AtomicLazy(Action<? extends T> initializer) {
        this.initializer = initializer;
        this.e = NumberUtils.UNINITIALIZED_VALUE;
    }

    /**
     * Several threads may each run the initializer. Only the first compareAndSet publishes its
     * result, and every caller then returns that one value.
     */
    @Override
    public final T getValue() {
        T invoke = (T)this.e;
        final NumberUtils uninitialized_VALUE = NumberUtils.UNINITIALIZED_VALUE;
        if (invoke != uninitialized_VALUE) {
            return invoke;
        }
        final Action<? extends T> initializer = this.initializer;
        if (initializer != null) {
            invoke = (T)((Action)initializer).invoke();
            final AtomicReferenceFieldUpdater<AtomicLazy<?>, Object> valueUpdater = AtomicLazy.valueUpdater;
            boolean b;
            while (true) {
                if (valueUpdater.compareAndSet(this, uninitialized_VALUE, invoke)) {
                    b = true;
                }
                else {
                    b = false;
                    // Retry only while no other thread has published a value yet.
                    if (valueUpdater.get(this) == uninitialized_VALUE) {
                        continue;
                    }
                }
                break;
            }
            if (b) {
                // Only the publishing thread drops the initializer, releasing whatever it
                // captured.
                this.initializer = null;
                return invoke;
            }
        }
        // This is reached when another thread published first or had already cleared the
        // initializer.
        return (T)this.e;
    }

    @Override
    public final String toString() {
        // Checking the field here does not trigger initialization.
        final boolean b2 = this.e != NumberUtils.UNINITIALIZED_VALUE;
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
