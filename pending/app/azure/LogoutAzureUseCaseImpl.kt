package app.azure

import z4.f_2

class LogoutAzureUseCaseImpl(
    private val loginManager: LoginManager
) : LogoutAzureUseCase {
    override suspend fun logOut() {
        // Exceptions from ending the session are caught here and not rethrown to callers.
        try {
            loginManager.endActiveSession()
        } catch (e: Exception) {
            f_2.a().b("Error while logging out")
            f_2.a().c(e)
        }
    }

}
