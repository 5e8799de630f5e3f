/*
 * Supplies the view-model factory that SyncActivity hands to ViewModelLazy: each invoke asks
 * Koin's getViewModelFactory for a SyncViewModel factory tied to the stored owner and Koin scope.
 */
package cz.jalvanix.websupervisor.screens.sync;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.sync.SyncViewModel;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
   /**
    * Holds the ViewModelStoreOwner given to the constructor; the Koin scope is in the next field.
    */
   public final ViewModelStoreOwner scope;
   public final org.koin.core.scope.Scope qualifier;

   @Override
   public final Object invoke() {
      ViewModelStoreOwner owner = this.scope;
      org.koin.core.scope.Scope koinScope = this.qualifier;
      return GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(SyncViewModel.class), null, null, null, koinScope);
   }

   public ViewModelFactoryLambda(ViewModelStoreOwner owner, org.koin.core.scope.Scope koinScope) {
      // Arity 0, matching Function0.
      super(0);
      this.scope = owner;
      this.qualifier = koinScope;
   }
}
