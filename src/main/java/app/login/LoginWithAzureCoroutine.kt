/*
 * Drives Azure sign-in from the view model. The sign-in result decides whether to look up user ids
 * for the token. The number of ids then decides between logging in directly, asking the user to
 * pick, or reporting that there is no account.
 */
package app.login

import android.app.Activity
import app.azure.LoginResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun LoginViewModel.loginWithAzure(activity: Activity) {
    try {
        val signInResult = signInToAzureUseCase(activity)
        when (signInResult) {
            is LoginResult.Success -> {
                val userIds = getUserIdsByAzureTokenUseCase(signInResult.token)
                if (userIds.isNotEmpty()) {
                    // A single id logs in at once in a new coroutine, which handles the loading
                    // flag itself. Several ids go to the UI as MultipleUsers, and loading stops
                    // here.
                    when (userIds.size == 1) {
                        true -> {
                            val singleUserId = userIds.first()
                            viewModelScope.launch { zenraLiaWithUserId(singleUserId) }
                        }
                        false -> {
                            loginState.setValue(AccountState.MultipleUsers(userIds))
                            loading.setValue(false)
                        }
                    }
                } else {
                    // An empty id list shows NoAccount and signs out of Azure before loading ends.
                    loginState.setValue(AccountState.NoAccount.INSTANCE)
                    logoutAzureUseCase()
                    loading.setValue(false)
                }
            }
            is LoginResult.Error -> {
                loading.setValue(false)
                loginState.setValue(AccountState.Failure(signInResult.exception))
                logoutAzureUseCase()
            }
            is LoginResult.Cancelled -> {
                loading.setValue(false)
            }
        }
    } catch (e: Exception) {
        loading.setValue(false)
        loginState.setValue(AccountState.Failure(e))
    }
}
