/*
 * Lazy holder that stores its value once, using double-checked locking. getValue first reads the
 * volatile value without locking and takes the lock only while the UNINITIALIZED_VALUE sentinel is
 * still present. After a successful store the value is never replaced and the initializer is
 * dropped.
 */
package app.util.types;

import kotlin.jvm.functions.Function0;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(final Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // The lock is the holder itself, so outside code that synchronizes on this object also
        // blocks initialization.
        this.lock = this;
    }

    @Override
    public final T getValue() {
        T value = (T)this.value;
        final UNINITIALIZED_VALUE uninitialized_VALUE = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitialized_VALUE) {
            return value;
        }
        synchronized (this.lock) {
            // Reads again under the lock, because another thread may have stored the value while
            // this one waited.
            value = (T)this.value;
            if (value == uninitialized_VALUE) {
                final Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If the initializer throws, value stays unset and initializer is kept, so a later
                // call tries again.
                value = (T)initializer.invoke();
                // The volatile write publishes the value to the lock-free fast path in other
                // threads.
                this.value = value;
                this.initializer = null;
            }
            return value;
        }
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        final boolean b2 = this.value != UNINITIALIZED_VALUE.INSTANCE;
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
