package app.azure

import android.app.Activity

/** Signs in with the identity provider; the login screen calls it as a function. */
interface SignInToAzureUseCase {
    suspend fun logIn(activity: Activity): LoginResult

    suspend operator fun invoke(activity: Activity): LoginResult = logIn(activity)
}

/** The ids of the users paired with an identity-provider token. */
interface GetUserIdsByAzureTokenUseCase {
    suspend operator fun invoke(azureToken: String): List<String>
}

/** Logs in the chosen user with the identity-provider token. */
interface LoginWithUserIdForAzureTokenUseCase {
    suspend fun logInWithUserId(userId: String)

    suspend operator fun invoke(userId: String) = logInWithUserId(userId)
}

/** Ends the identity-provider session. */
interface LogoutAzureUseCase {
    suspend fun logOut()

    suspend operator fun invoke() = logOut()
}
