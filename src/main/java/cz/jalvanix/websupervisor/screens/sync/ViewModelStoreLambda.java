/*
 * Zero-argument function that returns the given activity's ViewModelStore, passed to ViewModelLazy
 * by SyncActivity.
 */
package cz.jalvanix.websupervisor.screens.sync;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public ViewModelStoreLambda(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // The store is read on each invoke, not at construction.
      ViewModelStore viewModelStore = this.activity.getViewModelStore();
      return viewModelStore;
   }
}
