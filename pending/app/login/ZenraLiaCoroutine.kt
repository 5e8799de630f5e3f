package app.login

import cz.jalvanix.websupervisor.model.exceptions.RedirectException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Log in to Azure using the provided user id */
suspend fun LoginViewModel.zenraLiaWithUserId(userId: String) {
    loading.j(true)
    try {
        loginWithUserIdForAzureTokenUseCase(userId)
        val loadSettings = settingsRepository.loadSettings()
        // Wait until the settings have been loaded
        suspendCancellableCoroutine<Unit> { continuation -> loadSettings.a(va.a_2(continuation)) }
        loginSucceeded.j(Unit)
    } catch (e: Exception) {
        if (e is RedirectException) {
            serverAddress = e.message
            endpointRepository.setServerAddress(e.message)
            hc.a_2.F(this).launch { zenraLiaWithUserId(userId) }
        } else {
            logoutAzureUseCase()
            error.j(e)
            loading.j(false)
        }
    }
}
