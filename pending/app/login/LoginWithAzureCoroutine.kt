package app.login

import android.app.Activity
import app.azure.SignInResult
import kotlinx.coroutines.launch

suspend fun LoginViewModel.loginWithAzure(activity: Activity) {
    try {
        val signInResult = signInToAzureUseCase(activity)
        when (signInResult) {
            is SignInResult.Success -> {
                val userIds = getUserIdsByAzureTokenUseCase(signInResult.token)
                if (userIds.isNotEmpty()) {
                    when (userIds.size == 1) {
                        true -> {
                            val singleUserId = x9.o_2.S0(userIds)
                            hc.a_2.F(this).launch { zenraLiaWithUserId(singleUserId) }
                        }
                        false -> {
                            loginState.j(AccountState.MultipleUsers(userIds))
                            loading.j(false)
                        }
                    }
                } else {
                    loginState.j(AccountState.NoAccount)
                    logoutAzureUseCase()
                    loading.j(false)
                }
            }
            is SignInResult.Error -> {
                loading.j(false)
                loginState.j(AccountState.Failure(signInResult.exception))
                logoutAzureUseCase()
            }
            is SignInResult.Cancelled -> {
                loading.j(false)
            }
        }
    } catch (e: Exception) {
        loading.j(false)
        loginState.j(AccountState.Failure(e))
    }
}
