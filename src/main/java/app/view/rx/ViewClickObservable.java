/*
 * Turns clicks on one Android view into an RxJava stream of Unit items. Subscribing on the main
 * thread installs a Listener as the view's click listener and hands it to the observer as its
 * disposable. Each click then emits Unit until the listener is disposed, at which point it is
 * removed from the view. Subscribing on any other thread only delivers an IllegalStateException.
 */
package app.view.rx;

import io.reactivex.disposables.Disposables;
import app.functions.AppUtils;
import app.rx.MainThreadDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import app.util.UiHelpers;
import kotlin.Unit;

import android.os.Looper;
import android.view.View;

/**
 * An Observable that emits a unit item whenever the view is clicked. It has to be subscribed on
 * the main thread.
 */
public final class ViewClickObservable extends Observable<Unit> {

    @Override
    public final void subscribeActual(Observer<? super Unit> observer) {
        UiHelpers.requireNonNullArg(observer, "observer");
        boolean count = true;

        if (!UiHelpers.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // The Rx contract needs onSubscribe before onError, so an empty disposable is sent
            // first.
            observer.onSubscribe(Disposables.empty());
            StringBuilder sb = AppUtils.newBuilder("Expected to be called on the main thread but was ");
            Thread thread = Thread.currentThread();
            UiHelpers.checkNotNullState(thread, "Thread.currentThread()");
            sb.append(thread.getName());
            observer.onError(new IllegalStateException(sb.toString()));
            count = false;
        }

        if (count) {
            Listener listener = new Listener(view, observer);
            // The observer receives the disposable before the listener is attached, so it can
            // dispose before any click arrives.
            observer.onSubscribe(listener);
            // A view holds only one click listener, so a later subscription replaces this one.
            view.setOnClickListener(listener);
        }

    }

    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    public static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Unit> observer;

        @Override
        public final void onClick(View view) {
            UiHelpers.requireNonNullArg(view, "v");
            // Clicks that arrive after disposal are dropped.
            if (!this.isDisposed()) {
                this.observer.onNext(Unit.INSTANCE);
            }
        }

        @Override
        public final void onDispose() {
            // Clearing the listener means the view no longer refers to this Listener or its
            // observer.
            this.view.setOnClickListener((View.OnClickListener) null);
        }

        public Listener(View view, Observer<? super Unit> observer) {
            super();
            UiHelpers.requireNonNullArg(view, "view");
            UiHelpers.requireNonNullArg(observer, "observer");
            this.view = view;
            this.observer = observer;
        }
    }
}
