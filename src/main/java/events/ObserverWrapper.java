package events;

import androidx.lifecycle.Observer;

import app.support.SingleEventLiveData;

/**
 * LiveData observer that wraps another one, chosen by kind. Kind 1: the SingleEventLiveData
 * wrapper, which passes a value on only once per setValue (while the live data's delivered flag
 * is still set).
 */
public final class ObserverWrapper implements Observer<Object> {
    public final Object owner;
    public final Object observer;
    public final int kind;

    public ObserverWrapper(Object owner, Object observer, int kind) {
        this.owner = owner;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        if (kind == 1) {
            if (((SingleEventLiveData<?>) owner).delivered.compareAndSet(true, false)) {
                ((Observer<Object>) observer).onChanged(value);
            }
        }
    }
}
