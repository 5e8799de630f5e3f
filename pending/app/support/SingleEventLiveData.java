package app.support;

import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import app.util.UiHelpers;

import events.ObserverWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends u_2<T> {
   public static final int companionMarker;
   /**
    * Set to true on every j call. Observers receive this instance through their wrapper.
    */
   public final AtomicBoolean delivered = new AtomicBoolean(false);

   static {
      companionMarker = 0;
   }

   // Marks the value as pending before publishing it.
   @Override
   public final void j(T value) {
      // Set before the value is published, so the flag is already true when observers run.
      this.delivered.set(true);
      super.j(value);
   }

   @Override
   public final void e(p_2 owner, v_2<? super T> observer) {
      UiHelpers.requireNonNullParam(owner, "owner");
      super.e(owner, new ObserverWrapper(this, observer, 1));
   }
}
