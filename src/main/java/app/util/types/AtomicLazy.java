/*
 * Lazy holder that computes its value on the first getValue without a lock. Threads racing on an
 * empty instance may each run the initializer, but a compare-and-set on field e stores only the
 * first result, and every caller then returns that stored value. The UNINITIALIZED_VALUE sentinel
 * marks the empty state, so a null result is still cached.
 */
package app.util.types;

import kotlin.jvm.functions.Function0;
import kotlin.UNINITIALIZED_VALUE;

import kotlin.Lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy<T> implements Lazy<T>, Serializable {
    /**
     * This updater performs the atomic swap on e. It looks the field up by name, so renaming e,
     * changing its type or making it non-volatile breaks it.
     */
    public static final AtomicReferenceFieldUpdater<AtomicLazy<?>, Object> valueUpdater = AtomicReferenceFieldUpdater
            .newUpdater((Class<AtomicLazy<?>>) (Class<?>) AtomicLazy.class,
            Object.class, "e");
    /**
     * Cleared after publishing so the function and what it captures can be released. A reader that
     * finds it null knows e is already set.
     */
    public volatile Function0<? extends T> initializer;
    // Holds the value; valueUpdater finds this field by the name "e".
    public volatile Object e;

    public AtomicLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.e = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final T getValue() {
        T invoke = (T)this.e;
        final UNINITIALIZED_VALUE uninitialized_VALUE = UNINITIALIZED_VALUE.INSTANCE;
        if (invoke != uninitialized_VALUE) {
            return invoke;
        }
        final Function0<? extends T> initializer = this.initializer;
        if (initializer != null) {
            // Runs outside any lock, so with two racing threads the initializer can run twice.
            invoke = (T)((Function0)initializer).invoke();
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
            // Only the thread that published clears the initializer. A thread that lost the race
            // discards its own result and falls through to read the winner's value from e.
            if (b) {
                this.initializer = null;
                return invoke;
            }
        }
        // Reached when the initializer was already null or another thread won the race; in both
        // cases e holds the published value.
        return (T)this.e;
    }

    @Override
    public final boolean isInitialized() {
        return this.e != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        final boolean b2 = this.e != UNINITIALIZED_VALUE.INSTANCE;
        // Checks e first, so toString never triggers initialization.
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
