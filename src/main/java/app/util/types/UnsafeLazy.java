/*
 * Lazy holder that runs its initializer on the first getValue, caches the result in value and
 * drops the initializer. Neither field is volatile or guarded by a lock, so the once-only
 * behaviour holds only when all calls come from one thread.
 */
package app.util.types;

import kotlin.jvm.functions.Function0;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import java.io.Serializable;

public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object value;

    public UnsafeLazy(final Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final T getValue() {
        // A null result is cached too, because the empty state is marked by the sentinel, not by
        // null.
        if (this.value == UNINITIALIZED_VALUE.INSTANCE) {
            final Function0<? extends T> initializer = this.initializer;
            // checkNotNull fails if the initializer is already gone while value still holds the
            // sentinel.
            Intrinsics.checkNotNull(initializer);
            this.value = initializer.invoke();
            this.initializer = null;
        }
        return (T)this.value;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        final boolean b2 = this.value != UNINITIALIZED_VALUE.INSTANCE;
        // Tests the sentinel first, so printing an empty holder does not compute its value.
        return (b2 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.");
    }
}
