/*
 * Holds a task's pending Future in an atomic reference, so setFuture and dispose can run on
 * different threads without losing a cancel. Two sentinel tasks mark the finished state and the
 * disposed state.
 */
package app.async;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements io.reactivex.disposables.Disposable {

	public final Runnable task;

	public FutureDisposable(Runnable task) {
		this.task = task;
	}

	/**
	 * These sentinels are compared only by identity. Two separate instances keep the finished and
	 * disposed states apart.
	 */
	public static final FutureTask<Void> FINISHED;
	public static final FutureTask<Void> DISPOSED;

	static {
		final Runnable empty = io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE;

		FINISHED = new FutureTask<Void>(empty, null);
		DISPOSED = new FutureTask<Void>(empty, null);
	}

	/**
	 * When the cancelling thread is this one, cancel is asked not to interrupt, so a task that
	 * disposes itself does not interrupt its own thread.
	 */
	public Thread runner;

	// Stores the future unless already finished; cancels it right away if already disposed.
	public final void setFuture(Future<?> next) {
		for (; ; ) {
			Future<?> current = get();

			if (current == FINISHED) {
				return;
			}
			if (current == DISPOSED) {
				// Disposal came before the future, so the new future is cancelled at once instead
				// of being stored.
				next.cancel(runner != Thread.currentThread());
				return;
			}
			// A failed swap means another thread changed the state, and the loop reads it again.
			if (compareAndSet(current, next)) {
				return;
			}
		}
	}

	@Override
	public final void dispose() {
		Future<?> current = get();
		// A null current still becomes DISPOSED with nothing to cancel, so a future set later is
		// cancelled by setFuture.
		if (current != FINISHED && current != DISPOSED && compareAndSet(current, DISPOSED) && current != null) {
			current.cancel(runner != Thread.currentThread());
		}
	}

	@Override
	public final boolean isDisposed() {
		Future<?> current = get();
		// Also reports true once FINISHED is stored, not only after dispose.
		return current == FINISHED || current == DISPOSED;
	}
}
