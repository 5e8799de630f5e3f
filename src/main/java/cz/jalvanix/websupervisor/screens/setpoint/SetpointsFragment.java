/*
 * Screen for editing one value of a unit. Its navigation arguments (unit guid, wscoId, optional
 * original value) are read from the "nav_args" parcelable and passed as Koin parameters when a
 * ValueDefinitionViewModel is created. The layout uses a SetpointsController that is built lazily
 * with three handlers, and each handler turns an edit into a state update on the view model.
 * onViewCreated renders the state through a 300 ms debounce, routes UI events to LambdaDispatcher,
 * and makes the save button turn the current state into a Value. That Value is sent through the
 * view model's repository. NavArgs writes itself to a Parcel and reads itself back in a fixed
 * field order.
 */
package cz.jalvanix.websupervisor.screens.setpoint;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.handlers.LambdaDispatcher;
import app.home.SettingsSetupHandler;
import app.home.UnitAlarmsController;
import app.model.ColorPreferences;
import app.model.FormattedValue;
import app.screens.ScreenData;
import app.screens.ScreenDispatcher;
import app.screens.SetLoading;
import app.screens.SetpointsLayout;
import app.screens.StateForwarder;
import app.screens.ValueDefinition;
import app.screens.ValueDefinitionViewModel;
import app.screens.ValueType;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import app.functions.AppUtils;
import org.threeten.bp.Duration;
import util.SchedulersKt;

import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor.screens.setpoint.epoxy.SetpointsController;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolderKt;

import app.util.types.SynchronizedLazy;

import kotlin.jvm.internal.Intrinsics;

public final class SetpointsFragment extends BaseFragment<SetpointsLayout> {
	public static final int NO_ARGS = 0;
	public final SynchronizedLazy controller;
	public final ViewModelLazy viewModelLazy;

	@Override
	public final boolean hasToolbar() {
		// Defaults to true, so the base fragment shows a toolbar for this screen.
		return enabled3;
	}

	@Override
	public final String getTitle() {
		String title = getString(cz.jalvanix.websupervisor4.R.string.setpoints_title);
		Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.setpoints_title)");
		return title;
	}

	public SetpointsFragment() {
		super();
		// Reads the navigation arguments only when Koin invokes it while creating the view model,
		// so the fragment's arguments must hold "nav_args" by then. Parameters go in the order
		// unitGuid, wscoId, originalValue.
		final class ParamsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			@Override
			public final Object invoke() {
				var navArgs = getNavArgs(SetpointsFragment.this);
				return ParametersHolderKt.parametersOf(
					navArgs.unitGuid,
					navArgs.wscoId,
					navArgs.originalValue
				);
			}

			ParamsProvider() {
				super(0);
			}
		}
		ParamsProvider parametersProducer = new ParamsProvider();

		FragmentProvider ownerProducer
			= new FragmentProvider(this);
		// The scope is captured at construction, and the factory uses it later when the view model
		// is first requested.
		org.koin.core.scope.Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
		ViewModelFactory factoryProducer
			= new ViewModelFactory(
			ownerProducer,
			parametersProducer,
			scope
		);

		viewModelLazy = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this,
			Reflection.getOrCreateKotlinClass(ValueDefinitionViewModel.class),
			new ViewModelStoreProvider(ownerProducer),
			factoryProducer
		);

		kotlin.jvm.functions.Function0 initializer
			= new ControllerProvider();

		// The controller is built only once, on first getValue, which createLayout triggers. Later
		// calls share that one instance.
		controller = new SynchronizedLazy<>(initializer);
	}

	public boolean enabled3 = true;

	/**
	 * Builds the SetpointsController from the current context and theme manager, with three
	 * handlers that each hold this fragment and feed edits to getViewModel.
	 */
	private final class ControllerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		ControllerProvider() {
			super(0);
		}

		@Override
		public final SetpointsController invoke() {
			var context = requireContext();
			Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

			ColorPreferences themeManager = getThemeManager();
			var noteChangeHandler = new NoteChangeHandler(SetpointsFragment.this);
			var valueChangeHandler = new ValueChangeHandler(SetpointsFragment.this);
			var statusChangeHandler = new StatusChangeHandler(SetpointsFragment.this);
			return new SetpointsController(
					context,
					themeManager,
					noteChangeHandler,
					valueChangeHandler,
					statusChangeHandler
			);
		}
	}

	@Override
	public final LazyContextView createLayout(ViewGroup container) {
		// requireContext throws if the fragment is not attached. The controller comes from the
		// cached lazy, so a rebuilt layout gets the same controller.
		var context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		return new SetpointsLayout(
			context,
			(SetpointsController) controller.getValue(),
			getThemeManager()
		);
	}

	@Override
	public final void configureToolbar(
			androidx.appcompat.app.ActionBar actionBar,
		Toolbar toolbar
	) {
		super.configureToolbar(
			actionBar,
			toolbar
		);
		// With no action bar, the up arrow is simply not set; otherwise it is turned on after the
		// base setup.
		androidx.appcompat.app.ActionBar it = actionBar;
		if(it == null) {

		} else {
			it.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final void onViewCreated(
		View view,
		Bundle savedInstanceState
	) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		LazyContextView layout = this.layout;
		Intrinsics.checkNotNull(layout);

		SetpointsLayout setpointsLayout = (SetpointsLayout) layout;

		// State changes pass through a 300 ms debounce before ScreenDispatcher renders them into
		// the layout. Observation is bound to the view's lifecycle, so it ends when the view is
		// destroyed.
		UiHelpers.observeDebounced(
			(androidx.lifecycle.LiveData) getViewModel().state,
			Duration.ofMillis(300)
		)
			.observe(
				this.getViewLifecycleOwner(),
				new ScreenDispatcher(setpointsLayout, this, 0)
			);

		AppCompatButton saveButton = setpointsLayout.saveButton;
		// A missing save button throws UninitializedPropertyAccessException naming it, before any
		// listener is attached.
		if(saveButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnSave");
			throw null;
		}
		UiHelpers.setOnSafeClickListener(
			saveButton,
			new SaveClickHandler()
		);
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
		// UI events are observed with the view lifecycle owner and handled by LambdaDispatcher
		// with argument 1.
		getViewModel().uiEvents
			.observe(
				viewLifecycleOwner,
				new LambdaDispatcher(this, 1)
			);

	}

	/**
	 * requireArguments throws when the fragment has no arguments, and a missing "nav_args" entry
	 * fails the null check. The stored object must be a NavArgs.
	 */
	public static final NavArgs getNavArgs(SetpointsFragment fragment) {
		Bundle arguments = fragment.requireArguments();

		Parcelable parcelable = arguments.getParcelable("nav_args");
		Intrinsics.checkNotNull(parcelable);
		return (NavArgs) parcelable;
	}

	/**
	 * Returns the ValueDefinitionViewModel. It is created on the first call through the Koin
	 * factory with the navigation parameters, and later calls reuse it.
	 */
	public final ValueDefinitionViewModel getViewModel() {
		return (ValueDefinitionViewModel) viewModelLazy.getValue();
	}

	/**
	 * Save action: builds a Value from the view model's current state and sends it through the
	 * view model's unitRepository. It does nothing when there is no initial value.
	 */
	private final class SaveClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
		@Override
		public final Object invoke(Object o) {
			var it = (View) o;
			Intrinsics.checkNotNullParameter(it, "it");
			var viewModel = getViewModel();
			var originalValue = viewModel.initialValue;
			// Guid and type come from initialValue, so a save cannot be built without it and the
			// click is then ignored.
			if (originalValue != null) {
				// The state is switched to loading before the request is built and sent.
				viewModel.updateState(SetLoading.instance);

				Double numberValue = null;
				ValueDefinition definition;
				ValueType valueType;
				// The string part comes from the selected option of a string-list type or from the
				// text of a string type. Any other type, or a missing state or definition, leaves
				// it null.
				ScreenData res = viewModel.state.getValue();
				if (res != null && (definition = res.valueDefinition) != null) {
					valueType = definition.type;
				} else {
					valueType = null;
				}

				String stringValue;
				if(valueType instanceof ValueType.StringListValueType) {
					var stringListValueType = (ValueType.StringListValueType) valueType;
					stringValue = stringListValueType.selectedValue;
				} else if(valueType instanceof ValueType.StringValueType) {
					var stringValueType = (ValueType.StringValueType) valueType;
					stringValue = stringValueType.value;
				} else {
					stringValue = null;
				}

				ValueType numberType;
				{
					// The state is read again, and the number part is set only for a number type;
					// otherwise numberValue stays null.
					ScreenData res2 = viewModel.state.getValue();
					if (res2 != null && (definition = res2.valueDefinition) != null) {
						numberType = definition.type;
					} else {
						numberType = null;
					}
				}
				// A low or high limit choice sends that limit. A custom choice is parsed with a
				// comma turned into a dot: "12,5" becomes 12.5, and unparsable text such as "abc"
				// becomes null.
				if(numberType instanceof ValueType.NumberValueType) {
					var numberValueType = (ValueType.NumberValueType) numberType;
					ValueType.NumberValueType.NumberChoice choice = numberValueType.selectedValue;

					if(Intrinsics.areEqual(choice, ValueType.NumberValueType.NumberChoice.LowLimitChoice.instance)) {
						numberValue = numberValueType.lowLimit;
					} else if (Intrinsics.areEqual(choice, ValueType.NumberValueType.NumberChoice.HighLimitChoice.instance)) {
						numberValue = numberValueType.highLimit;
					} else {
						if (!(choice instanceof ValueType.NumberValueType.NumberChoice.CustomNumberChoice)) {
							// Any NumberChoice subtype other than the three handled here throws
							// NoWhenBranchMatchedException.
							throw new kotlin.NoWhenBranchMatchedException();
						}

						String customValue = ((ValueType.NumberValueType.NumberChoice.CustomNumberChoice) numberValueType.selectedValue).value;
						numberValue = kotlin.text.StringsKt.toDoubleOrNull(customValue.replace(",", "."));
					}
				}

				UnitAlarmsController repository = viewModel.unitRepository;
				var guid = originalValue.value.getGuid();
				var type = originalValue.value.getType();

				// Only guid, type, the string value and the number value vary. The other
				// positional arguments are fixed at 1, null, null, "" and null.
				var singleOb = repository.saveValue(new Value(
						guid,
						1,
						null,
						stringValue,
						numberValue,
						null,
						type,
						"",
						null
				));
				io.reactivex.Completable cellOb = SchedulersKt.applySchedulers(singleOb);
				var stateHandler = new SettingsSetupHandler(viewModel, 4);
				var stateForwarder = new StateForwarder(viewModel, 0);
				// In RxJava 2's CallbackCompletableObserver, the first argument receives errors
				// and the second runs on completion. So stateForwarder gets a failure and
				// stateHandler runs after a successful save.
				cellOb.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(stateForwarder, stateHandler));
			}
			return kotlin.Unit.INSTANCE;
		}

		SaveClickHandler() {
			super(1);
		}
	}

	/**
	 * Navigation arguments for this screen. Equality and hashing cover all three fields, and the
	 * Parcel form is unitGuid, wscoId, a presence flag, then the optional originalValue.
	 */
	public static final class NavArgs implements Parcelable {
		public static final Parcelable.Creator<NavArgs> CREATOR = new NavArgsCreator();
		public final FormattedValue originalValue;
		public final String unitGuid;
		public final String wscoId;

		public NavArgs(
			String unitGuid,
			String wscoId,
			FormattedValue originalValue
		) {
			// unitGuid and wscoId must be non-null; originalValue may be null.
			Intrinsics.checkNotNullParameter(unitGuid, "unitGuid");
			Intrinsics.checkNotNullParameter(wscoId, "wscoId");

			this.unitGuid = unitGuid;
			this.wscoId = wscoId;
			this.originalValue = originalValue;
		}


		@Override
		public final String toString() {
			return "NavArgs(unitGuid=" + this.unitGuid + ", wscoId=" + this.wscoId + ", originalValue=" + this.originalValue + ")";
		}


		@Override
		public final int hashCode() {
			// Combines unitGuid's hash times 31 with wscoId through hashMix, then adds
			// originalValue's hash, or 0 when it is null, so equal NavArgs hash alike.
			int result = AppUtils.hashMix(this.wscoId, this.unitGuid.hashCode() * 31, 31);
			return result + (this.originalValue == null ? 0 : this.originalValue.hashCode());
		}


		@Override
		public final boolean equals(Object o) {
			if (this == o) {
                return true;
			} else if(!(o instanceof NavArgs)) {
                return false;
			} else {
				NavArgs other = (NavArgs) o;
				if (!Intrinsics.areEqual(this.unitGuid, other.unitGuid)) {
					return false;
				} else if (!Intrinsics.areEqual(this.wscoId, other.wscoId)) {
					return false;
				} else if (!Intrinsics.areEqual(this.originalValue, other.originalValue)) {
                    return false;
				} else {
                    return true;
				}
			}
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeString(unitGuid);
			out.writeString(wscoId);
			// The 0 or 1 flag is written before originalValue so the reader knows whether a value
			// follows. createFromParcel must read in exactly this order.
			if (originalValue == null) {
				out.writeInt(0);
			} else {
				out.writeInt(1);
				originalValue.writeToParcel(out, flags);
			}
		}

		public static final class NavArgsCreator implements Parcelable.Creator {
			@Override
			public final Object createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				// Reads the fields in the order writeToParcel wrote them: unitGuid, wscoId, the
				// presence flag, then originalValue.
				String unitGuid = parcel.readString();

				String wscoId = parcel.readString();

				// A zero flag means no value was written, so nothing more is read and
				// originalValue stays null.
				if (parcel.readInt() == 0) {
					return new NavArgs(
							unitGuid,
							wscoId,
							null
					);
				}

				FormattedValue formattedValue = (FormattedValue) FormattedValue.CREATOR.createFromParcel(parcel);
				NavArgs navArgs = new NavArgs(
						unitGuid,
						wscoId,
						formattedValue
				);
				return navArgs;
			}

			@Override
			public final Object[] newArray(int size) {
				return new NavArgs[size];
			}
		}
	}
}
