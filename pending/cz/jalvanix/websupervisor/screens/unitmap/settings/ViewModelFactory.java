package cz.jalvanix.websupervisor.screens.unitmap.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import callbacks.Action;
import di.Scope;
import extensions.DimenUtils;
import lambda.HandlerHolder;
import lambda.Lambda;
import mapsettings.UnitMapSettingsViewModel;

/**
 * Creates UnitMapSettingsViewModel in the owner's store. Here scopeProducer supplies the
 * parameters holding the unit GUID, and the third argument is always null.
 */
public final class ViewModelFactory extends Lambda implements Action {
    public final Action ownerProducer;
    public final Action scopeProducer;
    public final Scope scope;

    public ViewModelFactory(Action ownerProducer, Action scopeProducer, Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scopeProducer = scopeProducer;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return DimenUtils.createViewModel((ViewModelStoreOwner) this.ownerProducer.invoke(), HandlerHolder.of(UnitMapSettingsViewModel.class), null, this.scopeProducer, this.scope);
    }
}
