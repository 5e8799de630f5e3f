package app.di;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListViewModel;

import app.home.UserSession;

import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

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
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The unit GUID at position 0 is forwarded through KeyCapturingProvider as the
        // controller's own definition parameters, so the controller is built for the same unit.
        String unitGuid = (String)it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        KeyCapturingProvider provider = new KeyCapturingProvider(unitGuid);
        app.home.UnitAlarmsController unitAlarmsController = (app.home.UnitAlarmsController)viewModel.get(Reflection.getOrCreateKotlinClass(app.home.UnitAlarmsController.class), null, provider);
        // UserSession is resolved without parameters.
        UserSession user = (UserSession)viewModel.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null);
        return new AlarmListViewModel(unitAlarmsController, user);
    }
}
