/*
 * Koin view-model definition for the alarm list of one unit. The caller must pass the unit GUID as
 * parameter 0. That GUID is sent on, as that controller's own parameter 0, to the
 * UnitAlarmsController definition. The resulting controller and the default UserRepository are
 * combined into an AlarmListViewModel.
 */
package app.di;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel;

import app.home.UserRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class AlarmListViewModelDefinition extends Lambda implements Function2 {
    public static final AlarmListViewModelDefinition instance = new AlarmListViewModelDefinition();

    public AlarmListViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The odd message text is only used if the holder is null; the GUID itself is read from it
        // below.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // elementAt fails if the caller passed no parameters or parameter 0 is not a String; e.g.
        // parametersOf("u-1") yields unitGuid "u-1".
        String unitGuid = (String)it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Wraps the GUID so that Koin, when it invokes the provider, builds parametersOf(unitGuid)
        // for the controller definition; "u-1" arrives there as its parameter 0.
        KeyCapturingProvider provider = new KeyCapturingProvider(unitGuid);
        // A different GUID passed here yields a controller for that unit, whether it is fresh or
        // cached depends on how UnitAlarmsController is registered.
        app.home.UnitAlarmsController unitAlarmsController = (app.home.UnitAlarmsController)viewModel.get(Reflection.getOrCreateKotlinClass(app.home.UnitAlarmsController.class), null, provider);
        // UserRepository is resolved without parameters.
        UserRepository user = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        return new AlarmListViewModel(unitAlarmsController, user);
    }
}
