/*
 * Koin definition that returns the notificationSettingsDao of the ComapDB from the scope, so the
 * DAO uses the database that ComapDatabaseDefinition created.
 */
package app.di;

import cz.jalvanix.websupervisor.model.db.ComapDB;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SecondaryDaoDefinition extends Lambda implements Function2 {
    public static final SecondaryDaoDefinition instance = new SecondaryDaoDefinition();

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving ComapDB here builds the database on first use; later calls reuse the same
        // instance.
        return ((ComapDB)single.get(Reflection.getOrCreateKotlinClass(ComapDB.class), null, null)).notificationSettingsDao();
    }

    public SecondaryDaoDefinition() {
        super(2);
    }
}
