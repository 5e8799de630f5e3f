/*
 * Base observer that keeps its upstream Disposable in an AtomicReference, so subscribing and
 * disposing can race between threads. onSubscribe keeps only the first Disposable, using
 * compare-and-set. dispose leaves the DisposableHelper.DISPOSED marker in the reference, and
 * isDisposed tests for that marker. Subclasses supply onNext, onError and onComplete.
 */
package rx.observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.util.EndConsumerHelper;

public abstract class AbstractDisposableObserver<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();
    
    @Override
    public final void onSubscribe(Disposable next) {
        AtomicReference<Disposable> upstream = this.upstream;
        Class type = this.getClass();
        Objects.requireNonNull(next, "next is null");

        // only the first subscription is kept
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(type);
            }
        }
    }
    
    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }
    
    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
