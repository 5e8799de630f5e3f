package app.home;

import app.util.UiHelpers;

import java.util.Map;

/**
 * One mapper class serving two roles chosen by kind. With kind 0 it deletes the user whose id it
 * receives. With any other kind it saves settings from a pair of maps. The input object is cast
 * unchecked to match kind.
 */
public final class ControlResultMapper implements a9.o_2 {
    public final int kind;
    public final UserRepositoryImpl owner;

    public ControlResultMapper(final UserRepositoryImpl owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                final UserRepositoryImpl repository = this.owner;
                final String id = (String) o;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UiHelpers.requireNonNullParam(id, "it");
                return repository.apiInteractor.deleteUser(id);
            }
            default: {
                final UserRepositoryImpl repository = this.owner;
                final w9.e pair = (w9.e) o;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UiHelpers.requireNonNullParam(pair, "<name for destructuring parameter 0>");
                // Field d goes in as the first map and e as the second; swapping them changes
                // which map is saved where.
                final Map first = (Map) pair.d;
                final Map second = (Map) pair.e;
                return repository.apiInteractor.saveSettings(first, second);
            }
        }
    }
}
