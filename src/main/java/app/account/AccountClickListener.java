/*
 * Kotlin one-argument function used as a click callback. It ignores its argument and runs the
 * model's onClick action, reading the field at call time, so a later reassignment of onClick is
 * picked up.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AccountClickListener extends Lambda implements Function1 {
    public final AccountModelBase model;

    public AccountClickListener(AccountModelBase model) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object it) {
        Function0<Unit> action = this.model.onClick;
        action.invoke();
        return Unit.INSTANCE;
    }
}
