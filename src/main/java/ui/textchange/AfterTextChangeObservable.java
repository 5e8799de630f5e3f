/*
 * Observable that emits an AfterTextChangeEvent each time the TextView reports afterTextChanged.
 * As an InitialValueObservable it also offers an event built from the current editable text as the
 * initial value. Each subscriber gets its own TextWatcher, which is handed to the observer as its
 * Disposable and is removed from the view on disposal.
 */
package ui.textchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.rx.MainThreadDisposable;
import com.jakewharton.rxbinding3.InitialValueObservable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AfterTextChangeObservable extends InitialValueObservable {

    public final TextView view;

    public AfterTextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public final Object getInitialValue() {
        // The editable in this event is null when the view's text is not editable.
        return new AfterTextChangeEvent(view, view.getEditableText());
    }

    @Override
    public final void subscribeListener(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");

        AfterTextChangeListener listener = new AfterTextChangeListener(view, observer);

        // The listener is handed to the observer before it is registered, so the observer holds a
        // way to dispose it before any change can be emitted.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    public static final class AfterTextChangeListener extends MainThreadDisposable implements TextWatcher {

        public final TextView view;

        public final Observer<? super AfterTextChangeEvent> observer;

        public AfterTextChangeListener(TextView view, Observer<? super AfterTextChangeEvent> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.observer = observer;
        }

        /**
         * Only the after-change callback emits; this callback and the next one merely check that
         * the text is non-null.
         */
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        }

        @Override
        public final void afterTextChanged(Editable s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            observer.onNext(new AfterTextChangeEvent(view, s));
        }

        @Override
        public final void onDispose() {
            // Unregistering stops further callbacks, so no more events reach the observer.
            view.removeTextChangedListener(this);
        }
    }
}
