package app.di;

import app.api.ComapApi;
import app.zenralia.Session;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.SettingsPresenter;
import app.util.UiHelpers;

/**
 * Supplies a SettingsPresenter built from ComapApi and Session. Parameters are null-checked but
 * never read.
 */
public final class AlarmRepositoryDefinition extends Lambda implements Function2 {

    public static final AlarmRepositoryDefinition INSTANCE = new AlarmRepositoryDefinition();

    public AlarmRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new SettingsPresenter((ComapApi) scope.get(HandlerHolder.classOf(ComapApi.class), null, null), (Session) scope.get(HandlerHolder.classOf(Session.class), null, null));
    }
}
