/*
 * Control screen for one unit, identified by NavArgs read from the "nav_args" argument. Koin
 * creates the ControlViewModel with the unit guid and registers it as a lifecycle observer, so its
 * auto refresh follows this fragment's start and stop. Once the view exists, each repository state
 * update is paired with the latest permissions and dispatched into the ControlViewHolder. The
 * Start and Stop buttons open a ConfirmDialog carrying the command. onCommand turns each command
 * type into a repository Completable, whose subscription is held in the view model's disposables.
 */
package cz.jalvanix.websupervisor.screens.control;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.appcompat.app.ActionBar;

import kotlin.collections.ArraysKt;

import app.common.ErrorConsumer;

import app.screens.ScreenDispatcher;

import app.control.CommandListener;
import app.control.ControlCommand;
import app.control.ControlState;
import app.control.ControlViewHolder;
import app.control.IndexedNoOp;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import androidx.core.os.BundleKt;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;

import kotlin.Pair;
import app.util.types.SynchronizedLazy;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import org.koin.core.parameter.ParametersHolder;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.ui.base.LazyContextView;

import app.util.UiHelpers;


import java.util.Objects;

public final class ControlFragment extends BaseFragment<ControlViewHolder> implements CommandListener {

	/**
	 * Parcelable navigation arguments holding the unit's guid, its name and the screen title.
	 */
	public static final class NavArgs implements Parcelable {

		public final String unitGuid;
		public final String unitName;
		public final String title;

		public static final Creator<NavArgs> CREATOR = new NavArgsCreator();

		public NavArgs(final String unitGuid, final String unitName, final String title) {
			this.unitGuid = unitGuid;
			this.unitName = unitName;
			this.title = title;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			// The write order (guid, name, title) must match the read order in createFromParcel.
			dest.writeString(unitGuid);
			dest.writeString(unitName);
			dest.writeString(title);
		}

		@Override
		public final boolean equals(final Object other) {
			if (this == other) return true;
			if (!(other instanceof NavArgs)) return false;
			NavArgs that = (NavArgs) other;
			if (!Objects.equals(unitGuid, that.unitGuid)) return false;
			if (!Objects.equals(unitName, that.unitName)) return false;
			if (!Objects.equals(title, that.title)) return false;
			return true;
		}

		@Override
		public final int hashCode() {
			// hashCode calls hashCode() on every field, so it needs all three non-null. equals
			// tolerates null fields through Objects.equals.
			int result = (unitGuid.hashCode() * 31) + unitName.hashCode();
			result = 31 * result + title.hashCode();
			return result;
		}

		@Override
		public final String toString() {
			final String s = "NavArgs(unitGuid=" + unitGuid + ", unitName=" + unitName + ", title=" + title + ')';

			return s;
		}

		public static final class NavArgsCreator implements Creator<NavArgs> {
			@Override
			public final NavArgs createFromParcel(Parcel parcel) {
				// Java evaluates arguments left to right, so the three reads fill guid, name and
				// title in the order they were written.
				return new NavArgs(parcel.readString(), parcel.readString(), parcel.readString());
			}

			@Override
			public final NavArgs[] newArray(int size) {
				return new NavArgs[size];
			}
		}
	}

	/**
	 * Created on first access and scoped to this fragment's ViewModelStore.
	 */
	public final ViewModelLazy viewModel;
	public final SynchronizedLazy<NavArgs> navArgs;

	/**
	 * Returned by hasToolbar(). It starts true and nothing here changes it.
	 */
	public boolean toolbarEnabled = true;

	public ControlFragment() {
		// Arguments are read on first use, not in the constructor, because a fragment gets its
		// arguments after it is constructed. requireArguments() throws if none are set, and a
		// missing "nav_args" entry fails the null check.
		navArgs = new SynchronizedLazy<>(() -> {
			final Parcelable parcelable = ControlFragment.this.requireArguments().getParcelable("nav_args");
			Objects.requireNonNull(parcelable);
			final NavArgs args = (NavArgs) parcelable;

			return args;
		});

		// The view model is created with the unit guid as its injection parameter
		final Function0<ParametersHolder> scopeParams = () -> {
			// This runs only when the factory creates the view model, by which time the arguments
			// are attached.
			Object[] objArr = {ControlFragment.this.navArgs.getValue().unitGuid};
			return new ParametersHolder(ArraysKt.toList(objArr));
		};
		// The owner is this fragment, so the view model is kept per fragment instance.
		final Function0<Fragment> ownerProducer = () -> this;
		final Koin koin = ComponentCallbackExtKt.getKoin(this);
		viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ControlViewModel.class), () -> {
			final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
			return viewModelStore;
		}, () -> {
			// The factory resolves ControlViewModel from Koin's root scope and passes scopeParams
			// as its constructor parameters.
			return GetViewModelFactoryKt.getViewModelFactory((ViewModelStoreOwner) ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(ControlViewModel.class), null, scopeParams, null, koin.getScopeRegistry().getRootScope());
		});
	}

	@Override
	public final String getTitle() {
		// The title comes straight from the navigation arguments, so calling this also forces
		// navArgs to load.
		return navArgs.getValue().title;
	}

	@Override
	public final boolean hasToolbar() {
		return toolbarEnabled;
	}

	@Override
	public final void configureToolbar(ActionBar supportActionBar, Toolbar toolbar) {
		super.configureToolbar(supportActionBar, toolbar);

		// The up arrow is enabled only when the activity has a support action bar.
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final LazyContextView createLayout(ViewGroup group) {
		// createLayout needs a non-null parent and builds the view holder around it.
		Objects.requireNonNull(group);
		return new ControlViewHolder(group);
	}

	public final ControlViewModel getViewModel() {
		return (ControlViewModel) viewModel.getValue();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is the first getViewModel() call, which creates the view model and starts its
		// initial refresh. Registering it as an observer lets its ON_START and ON_STOP methods
		// drive the auto refresh.
		getLifecycle().addObserver(getViewModel());
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final LazyContextView layout = this.layout;
		// The layout must already be set by the time the view exists, or this throws.
		Objects.requireNonNull(layout);
		final ControlViewHolder viewHolder = (ControlViewHolder) layout;

		CompositeDisposable disposables = this.disposables;

		// Each state update is paired with the latest control permissions
		Observable controlStateStream = getViewModel().controlRepository.observeState();
		Observable listenStream = getViewModel().controlRepository.getControlPermissions().toObservable();
		// withLatestFrom drops state updates that arrive before permissions have emitted. If state
		// emits A, permissions emit P and then state emits B, only (B, P) reaches the dispatcher.
		Observable screenState2 = controlStateStream.withLatestFrom(listenStream, (io.reactivex.functions.BiFunction<Object, Object, Object>) app.util.types.Pair::new);

		// The subscription is added to the fragment's disposables so it is released together with
		// them.
		Disposable disposable = screenState2.subscribe(new ScreenDispatcher(viewHolder, this, 0));
		UiHelpers.addDisposable(disposables, disposable);

		this.disposables = disposables;

		// The buttons never act directly. They only open the confirmation dialog with the matching
		// command.
		viewHolder.getBtnStart().setOnClickListener(v -> showConfirmDialog(new ControlCommand.Start()));
		viewHolder.getBtnStop().setOnClickListener(v -> showConfirmDialog(new ControlCommand.Stop()));
	}

	@Override
	public final void onCommand(ControlCommand cmd) {
		// Each branch subscribes to one repository Completable and adds the observer to the view
		// model's disposables, not the fragment's. Command types not listed here are ignored.
		if (cmd instanceof ControlCommand.SetStateRequest) {
			final ControlViewModel model = getViewModel();
			final ControlState state = ((ControlCommand.SetStateRequest) cmd).controlState;
			final CompositeDisposable disposables = model.disposables;
			final Completable completable = model.controlRepository.setNumericValue(state);
			// Completion and errors go only to these handlers. Nothing in this method updates the
			// UI afterwards.
			final CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.NOOP_ONE, IndexedNoOp.INDEX_1);
			completable.subscribe(observer);
			UiHelpers.plusAssignDisposable(disposables, observer);
		} else if (cmd instanceof ControlCommand.Mcb) {
			final ControlViewModel model = getViewModel();
			final CompositeDisposable disposables = model.disposables;
			final Completable completable = model.controlRepository.controlMcb();
			final CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.NOOP_TWO, IndexedNoOp.INDEX_2);
			completable.subscribe(observer);
			UiHelpers.plusAssignDisposable(disposables, observer);
		} else if (cmd instanceof ControlCommand.Gcb) {
			final ControlViewModel model = getViewModel();
			final CompositeDisposable disposables = model.disposables;
			final Completable completable = model.controlRepository.controlGcb();
			final CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.NOOP_THREE, IndexedNoOp.INDEX_3);
			completable.subscribe(observer);
			UiHelpers.plusAssignDisposable(disposables, observer);
		} else if (cmd instanceof ControlCommand.Start) {
			final ControlViewModel model = getViewModel();
			final CompositeDisposable disposables = model.disposables;
			final Completable completable = model.controlRepository.start();
			final CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.NOOP_FOUR, IndexedNoOp.INDEX_4);
			completable.subscribe(observer);
			UiHelpers.plusAssignDisposable(disposables, observer);
		} else if (cmd instanceof ControlCommand.Stop) {
			final ControlViewModel model = getViewModel();
			final CompositeDisposable disposables = model.disposables;
			final Completable completable = model.controlRepository.stop();
			final CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.NOOP_FIVE, IndexedNoOp.INDEX_5);
			completable.subscribe(observer);
			UiHelpers.plusAssignDisposable(disposables, observer);
		}
	}

	/**
	 * The command travels in the dialog's arguments under "confirm_action". Because it goes
	 * through bundleOf, it must be a type a Bundle can hold. The dialog is shown with the child
	 * fragment manager, so it belongs to this fragment.
	 */
	public final void showConfirmDialog(ControlCommand cmd) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setArguments(BundleKt.bundleOf(new Pair<>("confirm_action", cmd)));
		dialog.show(getChildFragmentManager(), ConfirmDialog.class.getName());
	}
}
