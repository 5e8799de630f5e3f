/*
 * Fetches account-wide settings on demand: call() reads the token from repository.tokenProvider
 * only when invoked, wraps it in a SimpleRequest, and asks the service for account or customer
 * settings depending on kind.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.request.CredentialsRequest;
import cz.jalvanix.websupervisor.model.api.request.SimpleRequest;

import java.util.concurrent.Callable;

public final class SettingsFetcher implements Callable {
    public final int kind;
    public final ApiInteractorImpl repository;

    public SettingsFetcher(ApiInteractorImpl repository, int i) {
        this.kind = i;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return repository.getService()
                        .getAccountSettings(new SimpleRequest(CredentialsRequest.Companion.withToken(repository.tokenProvider.getToken())));
            // Any kind other than 0, not only 1, requests customer settings.
            default:
                return repository.getService()
                        .getCustomerSettings(new SimpleRequest(CredentialsRequest.Companion.withToken(repository.tokenProvider.getToken())));
        }
    }
}
