package app.azure

import app.home.UserSession

class LoginWithUserIdForAzureTokenUseCaseImpl(
    private val userRepository: UserSession,
    private val loginManager: LoginManager
) : LoginWithUserIdForAzureTokenUseCase {

    override suspend fun logInWithUserId(userId: String) {
        // With no Azure token, the user id is saved with an empty string.
        val azureToken = loginManager.getAzureToken() ?: ""

        userRepository.saveUserIdToken(userId,azureToken)
    }

}
