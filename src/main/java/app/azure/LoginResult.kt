package app.azure

/**
 * The outcome of an interactive sign-in with the identity provider.
 */
sealed class LoginResult {
    data class Success(val token: String) : LoginResult()
    data class Error(val exception: Throwable) : LoginResult()
    object Cancelled : LoginResult()
}
