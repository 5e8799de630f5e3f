package app.screens2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cz.jalvanix.websupervisor.screens.about.AboutFragment;
import cz.jalvanix.websupervisor.screens.control.ControlFragment;
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;
import cz.jalvanix.websupervisor.screens.sync.SyncActivity;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import cz.jalvanix.websupervisor.screens.units.filters.FiltersDialog;

import app.handlers.LambdaDispatcher;

import e9.ActionConsumer;

import app.api.ActionRunner;

import ga.Function0;
import ga.Function1;

import h9.LambdaConsumer;

import hc.DimenUtils;

import app.ui.models.ToggleItemModel;

import ja.ViewRefReader;

import app.sync.SyncViewModel;

import app.dashboard2.ControlItemBaseModel;

import qa.NumberUtils;

import app.control.ControlCommand;

import app.support.SearchViews;

import app.model.SettingsState;

import v8.Maybe;

import app.util.types.Pair;

import app.filters.TableItemModel;

import y8.CompositeDisposable;

import java.util.Objects;

import app.util.UiHelpers;

/**
 * One listener class serves many screens, and kind decides what target must be.
 */
public final class DispatchingClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public DispatchingClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// kind selects which target type and action this shared listener handles
		switch (this.kind) {
			case 0: {
				// Each case casts target to its own type, so a target that does not match kind
				// throws ClassCastException.
				AboutFragment fragment = (AboutFragment) this.target;
				DimenUtils.openUrl(fragment, "https://www.vendor.example/getmedia/agreement-for-services.pdf");
				break;
			}
			case 1: {
				ControlFragment fragment = (ControlFragment) this.target;
				fragment.sendCommand(ControlCommand.ButtonCommand.INSTANCE);
				break;
			}
			case 2: {
				TableItemModel model = (TableItemModel) this.target;
				Function1 onRowClick = model.onRowClick;
				onRowClick.invoke(model.getRow());
				break;
			}
			case 3: {
				SettingsFragment fragment = (SettingsFragment) this.target;
				CompositeDisposable disposables = fragment.disposables;
				// Only the first state emission is taken, so the handler runs once per click, not
				// on every later state change.
				Maybe maybe = DimenUtils.schedule(fragment.getViewModel().state).firstElement();
				LambdaDispatcher consumer = new LambdaDispatcher(fragment, 11);
				Objects.requireNonNull(maybe);
				LambdaConsumer observer = new LambdaConsumer<>(consumer);
				maybe.a(observer);
				// Tracked in the fragment's disposables so the subscription is disposed along with
				// them.
				UiHelpers.addDisposable(disposables, observer);
				break;
			}
			case 4: {
				SyncActivity activity = (SyncActivity) this.target;
				SyncViewModel viewModel = activity.getViewModel();
				CompositeDisposable disposables = viewModel.disposables;
				v8.b_2 completable = DimenUtils.scheduleCompletable(viewModel.syncRepository.sync());
				ActionRunner action = new ActionRunner(viewModel, 8);
				ActionConsumer observer = new ActionConsumer(action);
				// Tracked in the view model's disposables so the running sync is disposed along
				// with them.
				completable.a(observer);
				UiHelpers.addDisposable(disposables, observer);
				break;
			}
			case 5:
				((Function0) ((ToggleItemModel) this.target).onClick).invoke();
				break;
			case 6:
				((Function0) ((ControlItemBaseModel) this.target).onActionClick).invoke();
				break;
			case 7:
				((Function0) ((ControlItemBaseModel) this.target).onItemClick).invoke();
				break;
			// Same action as case 5.
			case 8:
				((Function0) ((ToggleItemModel) this.target).onClick).invoke();
				break;
			case 9: {
				UnitsFragment fragment = (UnitsFragment) this.target;
				SettingsState filters = fragment.getViewModel().getFilters();
				FiltersDialog dialog = new FiltersDialog();
				// The dialog reads the current filters from its arguments under the "filters" key.
				dialog.setArguments(NumberUtils.bundleOf(new Pair<>("filters", filters)));
				// The class name is used as the fragment tag.
				dialog.show(fragment.getChildFragmentManager(), FiltersDialog.class.getName());
				break;
			}
			case 10: {
				CompoundButton checkBox = (CheckBox) this.target;
				checkBox.toggle();
				break;
			}
			// Any kind not listed above ends up here and clears the search text.
			default:
				SearchViews.getSearchView((ViewRefReader) this.target).setText("");
		}
	}
}
