package app.home;

import app.util.UiHelpers;

import java.util.Map;

/**
 * One mapper class serving two roles chosen by kind. With kind 0 it unregisters the push token it
 * receives. With any other kind it saves settings from a pair of maps. The input object is cast
 * unchecked to match kind.
 */
public final class ControlResultMapper implements io.reactivex.functions.Function {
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
                return repository.apiInteractor.deleteToken(id);
            }
            default: {
                final UserRepositoryImpl repository = this.owner;
                final kotlin.Pair pair = (kotlin.Pair) o;
                UiHelpers.requireNonNullParam(repository, "this$0");
                UiHelpers.requireNonNullParam(pair, "<name for destructuring parameter 0>");
                // The pair's first goes in as the first map and its second as the second; swapping
                // them changes which map is saved where.
                final Map first = (Map) pair.getFirst();
                final Map second = (Map) pair.getSecond();
                return repository.apiInteractor.updateSettings(first, second);
            }
        }
    }
}
