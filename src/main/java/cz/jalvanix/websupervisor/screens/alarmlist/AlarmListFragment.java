/*
 * Lists the alarms of one unit, named by the NavArgs stored under nav_args. The constructor wires
 * two lazy values: navArgsLazy reads the arguments, and the view model is built through Koin with
 * the unit GUID as its parameter. onCreate creates the view model and registers it as a lifecycle
 * observer, so its auto refresh follows start and stop. onViewCreated subscribes to four streams
 * (alarms, unit detail state, reset button clicks and a value derived from the loaded unit) and
 * keeps every subscription in the base fragment's disposables.
 */
package cz.jalvanix.websupervisor.screens.alarmlist;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.ActionBar;

import app.alarms.AlarmListAdapter;
import app.alarms.AlarmListConsumer;
import app.alarms.AlarmRefreshAction;
import app.alarms.FaultResetScreenView;
import app.alarms.FragmentStateConsumer;

import kotlin.collections.ArraysKt;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor4.R;

import extensions.ObservableSchedulersKt;

import filters.StateFilters;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.functions.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.api.ResponseMapper2;

import org.koin.core.parameter.ParametersHolder;

import io.reactivex.Observable;

import app.home.ControlTaskFunction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.view.rx.ViewClickObservable;

import org.koin.core.scope.Scope;

import app.util.types.SynchronizedLazy;

import app.ui.base.LazyContextView;

import app.util.UiHelpers;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AlarmListFragment extends BaseFragment<FaultResetScreenView>
{
    public static final int stable = 0;

    /**
     * Created on its first getValue, which onCreate triggers through getViewModel. The store and
     * factory both come from this fragment.
     */
    public final ViewModelLazy viewModel;
    /**
     * Reads nav_args once, on first use. Both getTitle and the view model parameters depend on it,
     * so the arguments must be set before either runs.
     */
    public final SynchronizedLazy<NavArgs> navArgsLazy;
    /**
     * There is one adapter per fragment instance, and createLayout hands it to each new screen. It
     * therefore outlives the layouts that BaseFragment drops in onDestroyView.
     */
    public final AlarmListAdapter alarmAdapter;
    /**
     * Set true in the constructor. Through hasToolbar, BaseFragment then installs the toolbar
     * inside this fragment's own view as the action bar.
     */
    public boolean toolbarEnabled;

    @Override
    public final LazyContextView createLayout(ViewGroup container)
    {
        UiHelpers.checkNotNull(container);
        // The refresh action is bound to this fragment. The empty-list text is passed as a string
        // resource id, not as a resolved string.
        return new FaultResetScreenView(container, this.alarmAdapter,
                new LinearLayoutManager(this.getContext()),
                null, null, new AlarmRefreshAction(AlarmListFragment.this), Integer.valueOf(R.string.alarm_list_empty));
    }

    @Override
    public final String getTitle()
    {
        // The title comes from the navigation arguments rather than from resources, and
        // BaseFragment sets it again on every resume.
        return ((NavArgs) this.navArgsLazy.getValue()).title;
    }

    @Override
    public final boolean hasToolbar()
    {
        return this.toolbarEnabled;
    }

    public AlarmListFragment()
    {
        // Reads the navigation arguments passed to the fragment.
        final class NavArgsProvider extends Lambda implements Function0
        {
            public NavArgsProvider()
            {
                super(0);
            }

            @Override
            public final Object invoke()
            {
                // requireArguments throws when no bundle is set. The entry must hold a NavArgs, or
                // the cast fails.
                Parcelable parcelable = AlarmListFragment.this.requireArguments().getParcelable("nav_args");
                UiHelpers.checkNotNull(parcelable);
                return (NavArgs) parcelable;
            }
        }
        NavArgsProvider navArgsProvider = new NavArgsProvider();
        this.navArgsLazy = new SynchronizedLazy<>(navArgsProvider);
        this.alarmAdapter = new AlarmListAdapter();
        this.toolbarEnabled = true;

        // Supplies the unit GUID as the view model parameter.
        final class ViewModelParameters extends Lambda implements Function0
        {
            @Override
            public final Object invoke()
            {
                // Runs when the view model is created, which forces navArgsLazy first. The holder
                // carries a single value, the unit GUID.
                Object[] values = {((NavArgs) AlarmListFragment.this.navArgsLazy.getValue()).unitGuid};
                return new ParametersHolder(ArraysKt.toMutableList(values));
            }

            public ViewModelParameters()
            {
                super(0);
            }
        }
        ViewModelParameters parameters = new ViewModelParameters();
        // One fragment provider feeds both the ViewModelStore lookup and the factory. The Koin
        // scope is taken from this fragment while the constructor runs.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Scope qualifier = AndroidKoinScopeExtKt.getKoinScope(this);
        // ViewModelParameters goes into ViewModelCreator's second slot, which passes it on to
        // Koin's getViewModelFactory.
        ViewModelCreator viewModelCreator = new ViewModelCreator(fragmentProvider, parameters, qualifier);
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(AlarmListViewModel.class), new ViewModelStoreProvider(fragmentProvider), viewModelCreator);
    }

    public final AlarmListViewModel getViewModel()
    {
        return (AlarmListViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getViewModel creates the view model here if needed. As an observer, its ON_START and
        // ON_STOP handlers start and stop auto refresh together with this fragment's lifecycle.
        this.getLifecycle().addObserver(
                this.getViewModel());
    }

    @Override
    public final void configureToolbar(ActionBar actionBar, Toolbar toolbar)
    {
        super.configureToolbar(actionBar, toolbar);
        // Unlike the base version, this override expects a non-null action bar, because it always
        // enables the up button.
        UiHelpers.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        UiHelpers.requireNonNullParam((Object) view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each subscription below joins disposables, which BaseFragment clears in onDestroyView,
        // so each one lasts only as long as this view.
        CompositeDisposable alarmDisposables = this.disposables;
        Disposable alarmsDisposable =
                ObservableSchedulersKt.applySchedulers(this.getViewModel().unitRepository.getAlarms())
                        .subscribe(new AlarmListConsumer(this, 0));
        UiHelpers.requireNotNullMessage(alarmsDisposable, "viewModel.getAlarmsStrea\u2026.isEmpty())\n            }");
        UiHelpers.plusAssignDisposable(alarmDisposables, alarmsDisposable);

        CompositeDisposable compositeDisposable = this.disposables;
        Disposable disposable2 =
                ObservableSchedulersKt.applySchedulers(this.getViewModel().unitRepository.getUnitDetail())
                        .subscribe(new FragmentStateConsumer(this, 0));
        UiHelpers.requireNotNullMessage(disposable2, "viewModel.getLoadingStat\u2026ate.Loading\n            }");
        UiHelpers.plusAssignDisposable(compositeDisposable, disposable2);

        CompositeDisposable clickDisposables = this.disposables;
        FaultResetScreenView layoutView = this.layout;
        // layout is assigned in onCreateView, which runs before onViewCreated, so it is expected
        // to be non-null here.
        UiHelpers.checkNotNull(layoutView);
        ImageView fabReset = layoutView.getFabReset();
        Disposable disposable3 =
                new ViewClickObservable(fabReset).subscribe(new AlarmListConsumer(this, 1));
        UiHelpers.requireNotNullMessage(disposable3, "layout.fabReset.clicks()\u2026esetAlarm()\n            }");
        UiHelpers.plusAssignDisposable(clickDisposables, disposable3);

        CompositeDisposable permissionDisposables = this.disposables;
        AlarmListViewModel model = this.getViewModel();
        // Only loaded unit detail states pass the filter. Each is mapped to its value and then
        // through ControlTaskFunction with argument 3, and the result reaches
        // FragmentStateConsumer with argument 1.
        Observable accessRights = model.unitRepository.getUnitDetail()
                .filter(StateFilters.isLoaded)
                .map(ResponseMapper2.STATE_VALUE)
                .map(new ControlTaskFunction(model, 3));
        UiHelpers.requireNotNullMessage(accessRights, "unitRepository.getUnitDe\u2026ol ?: false\n            }");
        Disposable disposable4 = ObservableSchedulersKt.applySchedulers(accessRights)
                .subscribe(new FragmentStateConsumer(this, 1));
        UiHelpers.requireNotNullMessage(disposable4, "viewModel.getAlarmsPermi\u2026SSION_ALPHA\n            }");
        UiHelpers.plusAssignDisposable(permissionDisposables, disposable4);
    }

    /**
     * Parcelable holding the unit GUID, unit name and screen title given to this fragment under
     * nav_args. All three must be non-null.
     */
    public static final
    class NavArgs implements Parcelable
    {
        /**
         * Android rebuilds NavArgs from a Parcel through this static CREATOR field, as the
         * Parcelable contract requires.
         */
        public static final Parcelable.Creator<NavArgs> CREATOR = new NavArgsCreator();

        public final String unitGuid;

        public final String unitName;

        public final String title;

        public NavArgs(String unitGuid, String unitName, String title)
        {
            UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
            this.unitGuid = unitGuid;
            UiHelpers.requireNonNullParam(unitName, "unitName");
            this.unitName = unitName;
            UiHelpers.requireNonNullParam(title, "title");
            this.title = title;
        }

        @Override
        public final int hashCode()
        {
            // Combines the hashes of the same three fields that equals compares, starting from the
            // unitGuid hash times 31, so equal NavArgs hash alike.
            int i = this.unitGuid.hashCode() * 31;
            int number_result = AppUtils.hashMix(this.unitName, i, 31);
            return this.title.hashCode() + number_result;
        }

        @Override
        public final String toString()
        {
            StringBuilder builder = AppUtils.newBuilder("NavArgs(unitGuid=");
            builder.append(this.unitGuid).append(", unitName=").append(this.unitName).append(", title=");
            return builder.append(this.title).append(')').toString();
        }

        @Override
        public final boolean equals(Object other)
        {
            if (this == other)
                return true;
            if (!(other instanceof NavArgs))
                return false;
            NavArgs otherArgs = (NavArgs) other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!UiHelpers.areEqual(this.unitGuid, otherArgs.unitGuid))
                return false;
            if (!UiHelpers.areEqual(this.unitName, otherArgs.unitName))
                return false;
            if (!UiHelpers.areEqual(this.title, otherArgs.title))
                return false;
            return true;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags)
        {
            UiHelpers.requireNonNullParam(out, "out");
            // The write order must match the read order in NavArgsCreator (unitGuid, unitName,
            // title). Changing one side alone would swap the fields on restore.
            out.writeString(this.unitGuid);
            out.writeString(this.unitName);
            out.writeString(this.title);
        }

        @Override
        public final int describeContents()
        {
            return 0;
        }

        public static final class NavArgsCreator implements Parcelable.Creator
        {
            @Override
            public final Object createFromParcel(Parcel parcel)
            {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                String string = parcel.readString();
                String string_2 = parcel.readString();
                String string_3 = parcel.readString();
                return new NavArgs(string, string_2, string_3);
            }

            @Override
            public final Object[] newArray(int size)
            {
                // Returns an array of the requested size with null slots, as Parcelable.Creator
                // expects.
                return new NavArgs[size];
            }
        }
    }
}
