package app.di;

import android.content.SharedPreferences;

import app.api.ComapApi;
import app.zenralia.Session;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.ColorSettings;
import app.model.ColorPreferences;
import app.util.UiHelpers;

/**
 * Supplies ColorSettings from ComapApi, ColorPreferences, SharedPreferences and Session, all
 * looked up without parameters. The parameters holder is null-checked but never read.
 */
public final class RepositoryDefinition extends Lambda implements Function2 {

    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        return new ColorSettings((ComapApi) scope.get(HandlerHolder.classOf(ComapApi.class), null, null), (ColorPreferences) scope.get(HandlerHolder.classOf(ColorPreferences.class), null, null), (SharedPreferences) scope.get(HandlerHolder.classOf(SharedPreferences.class), null, null), (Session) scope.get(HandlerHolder.classOf(Session.class), null, null));
    }
}
