/*
 * Abstract base holding shared state for subclasses: two VolatileSizeArrayList collections, a
 * latch and a done flag. It declares Disposable but implements none of its methods.
 */
package rx.observer;

import java.util.concurrent.CountDownLatch;

import io.reactivex.internal.util.VolatileSizeArrayList;

import io.reactivex.disposables.Disposable;

public abstract class AbstractAsyncSubject<T, U extends AbstractAsyncSubject<T, U>> implements Disposable {

	public final VolatileSizeArrayList subscribers = new VolatileSizeArrayList<>();

	public final VolatileSizeArrayList pending = new VolatileSizeArrayList<>();

	/**
	 * With a count of one, a single countDown releases every thread waiting on await.
	 */
	public final CountDownLatch readyLatch = new CountDownLatch(1);

	public boolean done;
}
