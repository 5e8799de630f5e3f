/*
 * Handles a login failure from an Rx stream. When the wrapped cause is a GroupNotFoundException,
 * login is retried against the server named in its message, using the constructor's credentials.
 * Every other error goes to the view model's error value.
 */
package app.login

import app.group.errors.GroupNotFoundException
import app.group.errors.WrappedGroupException

class LoginErrorConsumer(val viewModel: LoginViewModel, val username: String, val password: String) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        when (val error = t as Throwable) {
            is WrappedGroupException -> {
                val it = error.cause
                // Only the cause is checked, so an unwrapped GroupNotFoundException is reported as
                // an error, not retried.
                when (it) {
                    // The server redirected us: remember the new address and log in again
                    is GroupNotFoundException -> {
                        viewModel.serverAddress = it.message
                        viewModel.login(username, password)
                    }
                    else -> viewModel.error.setValue(error)
                }
            }
            else -> viewModel.error.setValue(error)
        }
    }
}
