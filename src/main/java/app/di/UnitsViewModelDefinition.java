/*
 * Chooses which UnitsViewModel subtype to build from the UnitsFragment passed as the first
 * parameter. It reads the fragment's argument Bundle, maps the "vm+key" string to a
 * UnitsViewModel.Key and branches on its ordinal: all units, one ComapGroup, or units filtered by
 * alarm states under a title. Each branch resolves its own collaborators from the scope, and every
 * branch also receives UserRepository. UnitsViewModelModuleSetup binds this as the only factory
 * for UnitsViewModel, so the fragment's arguments alone decide the subtype.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.HomeDataSource;
import app.home.UserRepository;
import app.model.AlarmState;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;
import kotlin.collections.CollectionsKt;
import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import cz.jalvanix.websupervisor.screens.units.viewmodels.AllUnitsViewModel;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsByStateViewModel;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsGroupViewModel;
import kotlin.NoWhenBranchMatchedException;
import units.UnitItemMapper;
import units.UnitSourceFactory;
import units.UnitUpdater;
import units.UnitsProvider;
import units.state.UnitStateParams;

import java.util.ArrayList;

public final class UnitsViewModelDefinition extends Lambda implements Function2 {

    public static final UnitsViewModelDefinition INSTANCE = new UnitsViewModelDefinition();

    public UnitsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$viewModel");
        UiHelpers.requireNonNullParam(parametersHolder, "<name for destructuring parameter 0>");
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // fragment must be created with a Bundle.
        Bundle requireArguments = ((UnitsFragment) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(UnitsFragment.class))).requireArguments();
        UiHelpers.requireNotNullMessage(requireArguments, "fragment.requireArguments()");
        // A missing key falls back to ALL_UNITS. A name that is present but unknown makes
        // Key.valueOf throw IllegalArgumentException before any branch runs.
        String string = requireArguments.getString("vm+key", "ALL_UNITS");
        UiHelpers.requireNotNullMessage(string, "fragmentArguments.getStr…Model.Key.ALL_UNITS.name)");
        // 0: all units, 1: units in the configured states, 2: units of one group
        int keyOrdinal = UnitsViewModel.Key.valueOf(string).ordinal();
        // The all-units branch reads no further arguments and needs only HomeDataSource and
        // UserRepository.
        if (keyOrdinal == 0) {
            return new AllUnitsViewModel((HomeDataSource) scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
        } else if (keyOrdinal == 2) {
            // The "group+key" entry must hold a ComapGroup. A missing entry fails the null check,
            // and another Parcelable type fails the cast.
            Parcelable parcelable = requireArguments.getParcelable("group+key");
            UiHelpers.checkNotNull(parcelable);
            return new UnitsGroupViewModel((ComapGroup) parcelable, (HomeDataSource) scope.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
        } else if (keyOrdinal == 1) {
            // Bundle.getInt returns 0 when "config+title+key" is absent, so a missing title
            // becomes 0 rather than an error.
            int title = requireArguments.getInt("config+title+key");
            String[] stringArray = requireArguments.getStringArray("config+states+key");
            // An absent state array is treated as empty, giving UnitStateParams an empty state
            // list instead of failing.
            if (stringArray == null) {
                stringArray = new String[0];
            }
            // Names are converted in array order, so a two-name array yields a two-element list in
            // the same order. Any name that is not an AlarmState constant makes valueOf throw
            // IllegalArgumentException.
            ArrayList arrayList = new ArrayList(stringArray.length);
            int length = stringArray.length;
            int index = 0;
            while (index < length) {
                String str = stringArray[index];
                index++;
                UiHelpers.requireNotNullMessage(str, "it");
                arrayList.add(AlarmState.valueOf(str));
            }
            UnitStateParams unitStateParams = new UnitStateParams(title, CollectionsKt.toList(arrayList));
            // Lookups run provider, mapper, source factory, updater, but the constructor takes
            // mapper, source factory, provider, updater, then UserRepository. Keep the positions
            // aligned when editing.
            UnitsProvider unitsProvider = (UnitsProvider) scope.get(Reflection.getOrCreateKotlinClass(UnitsProvider.class), null, null);
            UnitItemMapper unitItemMapper = (UnitItemMapper) scope.get(Reflection.getOrCreateKotlinClass(UnitItemMapper.class), null, null);
            UnitSourceFactory unitSourceFactory = (UnitSourceFactory) scope.get(Reflection.getOrCreateKotlinClass(UnitSourceFactory.class), null, null);
            UnitUpdater unitUpdater = (UnitUpdater) scope.get(Reflection.getOrCreateKotlinClass(UnitUpdater.class), null, null);
            return new UnitsByStateViewModel(unitStateParams, unitItemMapper, unitSourceFactory, unitsProvider, unitUpdater, (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
        } else {
            // Reached only if Key has a constant whose ordinal is not 0, 1 or 2.
            throw new NoWhenBranchMatchedException();
        }
    }
}
