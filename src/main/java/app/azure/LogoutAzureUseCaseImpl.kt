/*
 * Logs out through the login manager; an exception is reported to Crashlytics and not passed on to
 * the caller.
 */
package app.azure

import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogoutAzureUseCaseImpl(
    private val loginManager: LoginManager
) : LogoutAzureUseCase {
    override suspend fun logOut() {
        try {
            loginManager.logout()
        } catch (e: Exception) {
            // The message is logged before the exception is recorded.
            FirebaseCrashlytics.getInstance().log("Error while logging out")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
