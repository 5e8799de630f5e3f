/*
 * Sends a user update on demand: call() reads the token when invoked and sends it in one
 * updateUser request, together with the user map and the changes map exactly as they were given at
 * construction.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.request.CredentialsRequest;
import cz.jalvanix.websupervisor.model.api.request.UpdateUserRequest;

import java.util.Map;
import java.util.concurrent.Callable;

public final class UserUpdater implements Callable {
    public final ApiInteractorImpl repository;
    public final Map user;
    public final Map changes;

    public UserUpdater(ApiInteractorImpl repository, Map user, Map change) {
        this.repository = repository;
        this.user = user;
        this.changes = change;
    }

    @Override
    public final Object call() {
        // Both maps go into the request unexamined.
        return repository.getService()
                .updateUser(new UpdateUserRequest(CredentialsRequest.Companion.withToken(repository.tokenProvider.getToken()), user, changes));
    }
}
