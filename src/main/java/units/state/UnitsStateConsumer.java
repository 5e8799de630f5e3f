/*
 * RxJava Consumer that routes an emitted item into UnitsByStateViewModel, choosing the target by
 * the kind fixed at construction. Kind 0 casts the item to a list of ListItem and emits it on the
 * view model's state ResultSubject. Any other kind casts it to SettingsState and passes it to
 * filtersSubject.onNext. Both branches null-check the view model and the item first, and an item
 * of the wrong type fails at the cast.
 */
package units.state;

import io.reactivex.functions.Consumer;

import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsByStateViewModel;

import java.util.List;

import app.model.SettingsState;

import app.state.ResultSubject;

import app.groups.ui.ListItem;

import app.util.UiHelpers;

public final class UnitsStateConsumer implements Consumer {
    
    // 0 forwards the loaded list, any other value forwards the filter state
    public final int kind;
    public final UnitsByStateViewModel viewModel;
    
    public UnitsStateConsumer(UnitsByStateViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 0: {
                UnitsByStateViewModel viewModel = this.viewModel;
                List<ListItem> it = (List<ListItem>) item;
                UiHelpers.requireNonNullParam(viewModel, "this$0");
                ResultSubject<List<ListItem>> resultSubject = viewModel.state;
                // The check runs after the cast, so a null item passes the cast and is rejected
                // here.
                UiHelpers.requireNotNullMessage(it, "it");
                resultSubject.emitValue(it);
                return;
            }
            default: {
                UnitsByStateViewModel viewModel = this.viewModel;
                SettingsState it = (SettingsState) item;
                UiHelpers.requireNonNullParam(viewModel, "this$0");
                UiHelpers.requireNotNullMessage(it, "it");
                viewModel.filtersSubject.onNext(it);
                return;
            }
        }
    }
}
