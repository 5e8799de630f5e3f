/*
 * Logs in with a user id and waits for the Rx settings refresh before signalling success. On
 * GroupNotFoundException it points the view model and the endpoint repository at the server in the
 * message, then retries in a new coroutine. Any other error logs out of Azure and reports the
 * error.
 */
package app.login

import app.group.errors.GroupNotFoundException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/** Log in to Azure using the provided user id */
suspend fun LoginViewModel.zenraLiaWithUserId(userId: String) {
    loading.setValue(true)
    try {
        loginWithUserIdForAzureTokenUseCase(userId)
        val loadSettings = settingsRepository.refresh()
        // Wait until the settings have been loaded
        loadSettings.await()
        loginSucceeded.setValue(Unit)
    } catch (e: Exception) {
        if (e is GroupNotFoundException) {
            serverAddress = e.message
            endpointRepository.setServer(e.message)
            viewModelScope.launch { zenraLiaWithUserId(userId) }
        } else {
            logoutAzureUseCase()
            error.setValue(e)
            loading.setValue(false)
        }
    }
}
