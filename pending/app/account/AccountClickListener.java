package app.account;

import functions.Action;
import functions.ValueCallback;
import lambdas.Lambda;
import app.util.types.Unit;

/**
 * Reads model.onClick at click time, so a later reassignment takes effect. A null onClick throws
 * NullPointerException. The argument is ignored.
 */
public final class AccountClickListener extends Lambda implements ValueCallback {
    public final AccountModelBase model;

    public AccountClickListener(AccountModelBase model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object it) {
        Action<Unit> action = this.model.onClick;
        action.invoke();
        return Unit.INSTANCE;
    }
}
