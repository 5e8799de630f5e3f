/*
 * Observable that emits the TextView's text on each onTextChanged callback, with the view's
 * current text as the initial value. Each subscriber gets its own TextWatcher, which is handed to
 * the observer as its Disposable and is removed from the view in onDispose.
 */
package ui.textchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.rx.MainThreadDisposable;
import com.jakewharton.rxbinding3.InitialValueObservable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TextChangeObservable extends InitialValueObservable {

    public final TextView view;

    public TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public final Object getInitialValue() {
        // The initial value is whatever getText returns, with no conversion or copy made here.
        return view.getText();
    }

    @Override
    public final void subscribeListener(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        TextChangeListener listener = new TextChangeListener(view, observer);
        // The observer receives the disposable before the watcher is attached, so it can cancel
        // before the first change.
        observer.onSubscribe(listener);

        view.addTextChangedListener(listener);
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {

        public final TextView view;

        public final Observer<? super CharSequence> observer;

        public TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkParameterIsNotNull(s, "s");
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkParameterIsNotNull(s, "s");

            // After disposal no value is forwarded, even if a callback still arrives before the
            // watcher is removed.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
        }

        @Override
        public final void onDispose() {
            // Removing the watcher stops the view from calling back into this listener.
            view.removeTextChangedListener(this);
        }
    }
}
