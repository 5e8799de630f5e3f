/*
 * Base for RxJava disposables whose cleanup must run on the Android main thread. Subclasses put
 * the cleanup in onDispose, and callers only call dispose.
 */
package app.rx;

import android.os.Looper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call through, so onDispose runs at most once
        // even when dispose is called concurrently.
        if (this.disposed.compareAndSet(false, true)) {
            // On the main thread the cleanup runs at once. From any other thread it is posted to
            // the main thread, so isDisposed already reads true before the cleanup has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.onDispose();
            }
            else {
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public final void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    /**
     * Called once, on the main thread, after the disposed flag has been set.
     */
    public abstract void onDispose();
}
