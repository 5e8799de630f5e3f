/*
 * MutableLiveData whose setValue raises an atomic flag before publishing. Its observe registers
 * each observer inside an ObserverWrapper that is handed this instance along with the observer.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util.UiHelpers;

import events.ObserverWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
   public static final int companionMarker;
   public final AtomicBoolean delivered = new AtomicBoolean(false);

   static {
      companionMarker = 0;
   }

   // Marks the value as pending before publishing it.
   @Override
   public final void setValue(T value) {
      // Set before super.setValue because that call dispatches to active observers synchronously.
      // postValue also ends up here, on the main thread.
      this.delivered.set(true);
      super.setValue(value);
   }

   @Override
   public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
      UiHelpers.requireNonNullParam(owner, "owner");
      super.observe(owner, new ObserverWrapper(this, observer, 1));
   }
}
