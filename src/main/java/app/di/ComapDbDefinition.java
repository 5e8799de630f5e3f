/*
 * Supplies UserRightDao by resolving the ComapDB instance from the scope and returning its
 * userRightDao(). DataModuleSetup binds this as a singleton, so the DAO is taken from the database
 * only on the first request.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.db.ComapDB;

public final class ComapDbDefinition extends Lambda implements Function2 {

    public static final ComapDbDefinition INSTANCE = new ComapDbDefinition();

    public ComapDbDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // ComapDB must be resolvable here. DataModuleSetup declares it as a singleton built by
        // ComapDatabaseDefinition.
        return ((ComapDB) scope.get(Reflection.getOrCreateKotlinClass(ComapDB.class), null, null)).userRightDao();
    }
}
