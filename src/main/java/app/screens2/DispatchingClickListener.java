/*
 * One click listener class shared by many screens and list items. The constructor takes an untyped
 * target and an integer kind, and onClick casts target to the type that kind expects and runs that
 * action. The actions open a web page, confirm a control command, forward a row click, read
 * settings, log out, run stored callbacks, open a filters dialog, toggle a checkbox or clear a
 * search field. Reactive work is subscribed on the spot, and its observer is added to a
 * CompositeDisposable owned by the screen or view model.
 */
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

import io.reactivex.internal.observers.CallbackCompletableObserver;

import app.api.ActionRunner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import app.extensions.DimenUtils;

import app.ui.models.ToggleItemModel;

import kotlin.properties.ReadWriteProperty;

import app.sync.SyncViewModel;

import app.dashboard2.ControlItemBaseModel;

import org.jetbrains.anko.CustomViewPropertiesKt;

import app.control.ControlCommand;

import app.support.SearchViews;

import app.model.SettingsState;

import io.reactivex.Maybe;

import kotlin.Pair;

import app.filters.TableItemModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import app.util.UiHelpers;

public final class DispatchingClickListener implements View.OnClickListener {
	/**
	 * The kind and the target must match: if target has the wrong type for its kind, the cast
	 * throws ClassCastException on click.
	 */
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
				AboutFragment fragment = (AboutFragment) this.target;
				DimenUtils.openUrl(fragment, "https://www.vendor.example/getmedia/agreement-for-services.pdf");
				break;
			}
			case 1: {
				ControlFragment fragment = (ControlFragment) this.target;
				// The start button: the command is sent once the user confirms it.
				fragment.showConfirmDialog(ControlCommand.Start.INSTANCE);
				break;
			}
			case 2: {
				TableItemModel model = (TableItemModel) this.target;
				// Hands the row's item to the click function stored on the model.
				Function1 onRowClick = model.onItemClick;
				onRowClick.invoke(model.getItem());
				break;
			}
			case 3: {
				SettingsFragment fragment = (SettingsFragment) this.target;
				CompositeDisposable disposables = fragment.disposables;
				// firstElement takes only the first settings value, so each click reads the
				// current settings once instead of staying subscribed. LambdaDispatcher kind 11
				// then handles that value on the fragment.
				Maybe maybe = DimenUtils.schedule(fragment.getViewModel().settingsItems).firstElement();
				LambdaDispatcher consumer = new LambdaDispatcher(fragment, 11);
				Objects.requireNonNull(maybe);
				// ON_ERROR_MISSING means an error from the settings stream is not handled here and
				// goes on to RxJava's global error handler.
				MaybeCallbackObserver observer = new MaybeCallbackObserver<>(consumer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
				maybe.subscribe(observer);
				// Adding the observer to the fragment's disposables lets the pending read be
				// disposed along with the fragment's other subscriptions.
				UiHelpers.addDisposable(disposables, observer);
				break;
			}
			case 4: {
				SyncActivity activity = (SyncActivity) this.target;
				SyncViewModel viewModel = activity.getViewModel();
				CompositeDisposable disposables = viewModel.disposables;
				// The logout Completable is scheduled through DimenUtils.scheduleCompletable. When
				// it completes, ActionRunner kind 8 runs on the view model.
				io.reactivex.Completable completable = DimenUtils.scheduleCompletable(viewModel.loginManager.logout());
				ActionRunner action = new ActionRunner(viewModel, 8);
				// A failed logout is shown on the error panel, as a failed sync is.
				CallbackCompletableObserver observer = new CallbackCompletableObserver(viewModel.errorSubject::onNext, action);
				// Tracked in the view model's disposables so the running logout is disposed along
				// with them.
				completable.subscribe(observer);
				UiHelpers.addDisposable(disposables, observer);
				break;
			}
			// Kinds 5 and 8 do the same thing: they run the toggle model's stored callback as a
			// function with no arguments.
			case 5:
				((Function0) ((ToggleItemModel) this.target).callback).invoke();
				break;
			// Kinds 6 and 7 each run a different field of ControlItemBaseModel, data or payload,
			// cast to a function with no arguments.
			case 6:
				((Function0) ((ControlItemBaseModel) this.target).data).invoke();
				break;
			case 7:
				((Function0) ((ControlItemBaseModel) this.target).payload).invoke();
				break;
			case 8:
				((Function0) ((ToggleItemModel) this.target).callback).invoke();
				break;
			case 9: {
				UnitsFragment fragment = (UnitsFragment) this.target;
				// The view model's current filter state goes to a new FiltersDialog as an argument
				// under the key "filters". The dialog is shown on the child fragment manager,
				// tagged with its class name.
				SettingsState filters = fragment.getViewModel().getFilter();
				FiltersDialog dialog = new FiltersDialog();
				dialog.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("filters", filters)));
				dialog.show(fragment.getChildFragmentManager(), FiltersDialog.class.getName());
				break;
			}
			case 10: {
				// Toggles the target checkbox, so a click on a different view can flip it.
				CompoundButton checkBox = (CheckBox) this.target;
				checkBox.toggle();
				break;
			}
			// Every other kind, from 11 up or below 0, treats target as the search field property
			// and clears its text.
			default:
				SearchViews.getSearchField((ReadWriteProperty) this.target).setText("");
		}
	}
}
