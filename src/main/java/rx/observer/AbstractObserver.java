/*
 * Base observer that stores its upstream Disposable in a plain field, with no atomic update or
 * lock around the check and the write. onSubscribe keeps only the first non-null Disposable. Later
 * ones are disposed and, unless the field holds DISPOSED, reported as a double subscription for
 * the concrete class.
 */
package rx.observer;

import java.util.Objects;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.util.EndConsumerHelper;

public abstract class AbstractObserver<T> implements Observer<T> {
    
    public Disposable upstream;
    
            @Override
            public final void onSubscribe(Disposable next) {
                Disposable current = this.upstream;
                Class type = this.getClass();
                Objects.requireNonNull(next, "next is null");

                // only the first subscription is kept
                boolean accepted;
                // Example: the first call sees null and keeps next; a second call sees the first
                // Disposable, disposes the new one and reports.
                if (current != null) {
                    next.dispose();
                    if (current != DisposableHelper.DISPOSED) {
                        EndConsumerHelper.reportDoubleSubscription(type);
                    }
                    accepted = false;
                } else {
                    accepted = true;
                }
        
                if (accepted) {
                    this.upstream = next;
                }
            }
}
