/*
 * Sends the login manager's current token to the repository's login, together with the caller's
 * user id.
 */
package app.azure

import app.home.UserRepository

class LoginWithUserIdForAzureTokenUseCaseImpl(
    private val userRepository: UserRepository,
    private val loginManager: LoginManager
) : LoginWithUserIdForAzureTokenUseCase {

    override suspend fun logInWithUserId(userId: String) {
        // When there is no token, the repository is still called.
        val azureToken = loginManager.getToken() ?: ""

        userRepository.loginWithAzureToken(userId,azureToken)
    }

}
