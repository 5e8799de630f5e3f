package app.azure

import android.app.Activity

class LogInWithAzureUseCaseImpl(private val loginManager: LoginManager) : SignInToAzureUseCase {

    /**
     * Always clears the cache and ends any stored session before authenticating with the given
     * activity.
     */
    override suspend fun logIn(activity: Activity ): LoginResult {
        loginManager.initialize()
        // End any session left over from a previous login before authenticating again
        if (loginManager.getCurrentAccount() != null) {
            loginManager.logout()
        }
        return loginManager.login(activity)
    }
}
