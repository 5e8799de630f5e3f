/*
 * Shows the settings screen for one map unit, whose GUID arrives as the "nav_args" parcelable in
 * the fragment arguments. That GUID is read lazily into NavArgs and passed to Koin as the only
 * parameter when UnitMapViewModel2 is first requested. The factory and the store provider both use
 * this fragment as the owner. Once the view exists, the view model's state stream is paired with
 * the latest unit and bound to the layout on the main thread. The binder also gets two callbacks
 * that write the hidden and favorite switches back to the repository.
 */
package cz.jalvanix.websupervisor.screens.unitmap.settings;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import extensions.ObservableSchedulersKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.functions.AppUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.unitmap.GeoSwitchBinder;
import app.unitmap.ScreenStateCombiner;
import app.unitmap.UnitMapViewModel2;
import app.unitmap.UnitSettingsHolder;
import org.koin.core.parameter.ParametersHolder;
import io.reactivex.Observable;
import androidx.appcompat.app.ActionBar;
import app.util.types.SynchronizedLazy;
import kotlin.Unit;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import androidx.fragment.app.FragmentViewModelLazyKt;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor4.R;

public final class UnitMapSettingsFragment extends BaseFragment<UnitSettingsHolder> {
    // Read (and discarded) by the switch callbacks before they reach the view model.
    public static final int NO_FLAGS = 0;
    public boolean hasBackButton = true;
    /**
     * Lazy holder: the view model is fetched or created in this fragment's store on the first
     * getViewModel call, not in the constructor, and later calls return the same instance.
     */
    public final ViewModelLazy viewModel;

    /**
     * Arguments are parsed once, on first access, which must come after arguments have been set;
     * every later read shares that one NavArgs.
     */
    public final SynchronizedLazy<NavArgs> navArgs;

    /**
     * Parcelable wrapper around the single unit GUID passed in the arguments.
     */
    public static final class NavArgs implements Parcelable {
        public final String unitGuid;

        public NavArgs(String unitGuid) {
            super();
            UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
            this.unitGuid = unitGuid;
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newBuilder("NavArgs(unitGuid=");
            sb.append(this.unitGuid);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Equality and hash use only unitGuid, so NavArgs("a") and another NavArgs("a") are
            // equal and hash alike.
            return unitGuid.hashCode();
        }

        @Override
        public boolean equals(Object me) {
            if (this == me) {
                return true;
            }
            if (!(me instanceof NavArgs)) {
                return false;
            }
            NavArgs other = (NavArgs) me;
            if (!UiHelpers.areEqual(unitGuid, other.unitGuid)) {
                return false;
            }
            return true;
        }

        public static final class NavArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                // Reads back the one string that writeToParcel writes; the read and write order
                // must match if fields are added.
                NavArgs navArgs = new NavArgs(parcel.readString());
                return navArgs;
            }

            @Override
            public final Object[] newArray(int i) {
                return new NavArgs[i];
            }
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name when unparcelling, so it must stay
         * public static and keep this name.
         */
        public static final Parcelable.Creator<NavArgs> CREATOR = new NavArgsCreator();

        @Override
        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            out.writeString(unitGuid);
        }
    }

    public UnitMapSettingsFragment() {
        super();
        final class NavArgsProducer extends Lambda implements Function0 {
            NavArgsProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireArguments throws if the fragment has no arguments; a missing "nav_args"
                // entry is rejected by the not-null check instead.
                Parcelable parcelable = requireArguments().getParcelable("nav_args");
                UiHelpers.checkNotNull(parcelable);
                NavArgs navArgs = (NavArgs) parcelable;
                return navArgs;
            }
        }
        navArgs = new SynchronizedLazy<>(new NavArgsProducer());
        // Supplies the unit GUID as the view model's parameters.
        final class ParamsProducer extends Lambda implements Function0 {
            ParamsProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // One-element array, so the view model receives the GUID as its first and only
                // parameter.
                Object[] args = {((NavArgs) UnitMapSettingsFragment.this.navArgs.getValue()).unitGuid};
                ParametersHolder params = new ParametersHolder(ArraysKt.toList(args));
                return params;
            }
        }
        ParamsProducer paramsProducer = new ParamsProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The Koin scope is taken from this fragment here, at construction, and the factory uses
        // it later when it creates the view model.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactory viewModelFactory = new ViewModelFactory(fragmentProvider, paramsProducer, scope);
        // Store and factory come from the same FragmentProvider, so the view model lives in this
        // fragment's own store and outlives view recreation.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UnitMapViewModel2.class), new ViewModelStoreProvider(fragmentProvider), viewModelFactory);
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.unit_map_settings_title);
        UiHelpers.requireNotNullMessage(string, "getString(R.string.unit_map_settings_title)");
        return string;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final UnitSettingsHolder layout = (UnitSettingsHolder) this.layout;
        UiHelpers.checkNotNull(layout);
        // Switch callback that ignores the button and sends the checked state to setHidden on the
        // repository; FavoriteToggle does the same for setFavorite.
        final class HiddenToggle extends Lambda implements Function2 {
            HiddenToggle() {
                super(2);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                final CompoundButton control = (CompoundButton) p1;
                final boolean hidden = ((Boolean) p2).booleanValue();
                UiHelpers.requireNonNullParam(control, "<anonymous parameter 0>");
                int index = UnitMapSettingsFragment.NO_FLAGS;
                getViewModel().unitMapRepository.setHidden(hidden);
                return Unit.INSTANCE;
            }
        }
        final HiddenToggle hiddenToggle = new HiddenToggle();
        final class FavoriteToggle extends Lambda implements Function2 {
            FavoriteToggle() {
                super(2);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                final CompoundButton control = (CompoundButton) p1;
                final boolean favorite = ((Boolean) p2).booleanValue();
                UiHelpers.requireNonNullParam(control, "<anonymous parameter 0>");
                int index = UnitMapSettingsFragment.NO_FLAGS;
                getViewModel().unitMapRepository.setFavorite(favorite);
                return Unit.INSTANCE;
            }
        }
        final FavoriteToggle favoriteToggle = new FavoriteToggle();
        CompositeDisposable disposables = this.disposables;
        UnitMapViewModel2 settingsViewModel = getViewModel();
        // withLatestFrom emits only when the state subject emits, paired with the most recent
        // unit; any state emitted before observeUnit has produced a value is dropped.
        Observable latest = settingsViewModel.unitMapRepository.getStateSubject().withLatestFrom(settingsViewModel.unitMapRepository.observeUnit(), new ScreenStateCombiner(settingsViewModel));
        UiHelpers.checkNotNullState(latest, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        // The stream switches to the main thread before the binder touches views; the binder also
        // gets both toggles, so switch changes flow back to the repository.
        Disposable subscribe = ObservableSchedulersKt.observeOnMain(latest).subscribe(new GeoSwitchBinder(layout, this, hiddenToggle, favoriteToggle));
        UiHelpers.requireNotNullMessage(subscribe, "viewModel.getScreenState\u2026      }\n                }");
        // The subscription joins the fragment's shared composite and is disposed along with the
        // rest of it.
        UiHelpers.addDisposable(disposables, subscribe);
        this.disposables = disposables;
    }

    @Override
    public LazyContextView createLayout(ViewGroup container) {
        UiHelpers.checkNotNull(container);
        UnitSettingsHolder holder = new UnitSettingsHolder(container);
        return holder;
    }

    @Override
    public void configureToolbar(ActionBar delegate, Toolbar toolbar) {
        super.configureToolbar(delegate, toolbar);
        // When an action bar exists, up navigation is always enabled; a null bar is skipped.
        if (delegate != null) {
            delegate.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean hasToolbar() {
        // The toolbar is shown while hasBackButton keeps its initial value of true.
        return this.hasBackButton;
    }

    public final UnitMapViewModel2 getViewModel() {
        ViewModelLazy viewModel = this.viewModel;
        return (UnitMapViewModel2) viewModel.getValue();
    }

}
