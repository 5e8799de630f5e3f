package rx.observer;

import java.util.concurrent.CountDownLatch;

import app.internal.ValueList;

import app.disposable.Disposable;

public abstract class AbstractAsyncSubject<T, U extends AbstractAsyncSubject<T, U>> implements Disposable {

	public final ValueList subscribers = new ValueList<>();

	public final ValueList pending = new ValueList<>();

	/**
	 * Starts at one, so a single countDown releases every waiting thread.
	 */
	public final CountDownLatch readyLatch = new CountDownLatch(1);

	public boolean done;
}
