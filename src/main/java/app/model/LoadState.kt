/*
 * States of a load: idle, in progress, finished, or failed with its error.
 */
package app.model

sealed class LoadState {
    object Done: LoadState()
    data class Loading(val manualRefresh: Boolean = false): LoadState()
    data class Error(val error: Throwable): LoadState()
    object Idle: LoadState()
}
