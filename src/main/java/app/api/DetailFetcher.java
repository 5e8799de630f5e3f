/*
 * Wraps one authenticated service call so it can run later: call() reads the current token from
 * repository.tokenProvider only when invoked, wraps it in credentials, and sends identifier as
 * either a unit id or a user id, chosen by kind.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.request.CredentialsRequest;
import cz.jalvanix.websupervisor.model.api.request.UnitDetailRequest;
import cz.jalvanix.websupervisor.model.api.request.UserRequest;

import java.util.concurrent.Callable;

public final class DetailFetcher implements Callable {
    public final int kind;
    public final ApiInteractorImpl repository;
    public final String identifier;

    public DetailFetcher(ApiInteractorImpl repository, String id, int i) {
        this.kind = i;
        this.repository = repository;
        this.identifier = id;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return repository.getService()
                        .getUnitDetail(new UnitDetailRequest(CredentialsRequest.Companion.withToken(repository.tokenProvider.getToken()), identifier));
            // Every kind other than 0 lands here and asks for the user with both boolean flags set
            // to true.
            default:
                return repository.getService()
                        .getRawUser(new UserRequest(CredentialsRequest.Companion.withToken(repository.tokenProvider.getToken()), true, true,
                        identifier));
        }
    }
}
