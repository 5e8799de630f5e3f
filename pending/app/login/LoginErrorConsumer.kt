package app.login

import cz.jalvanix.websupervisor.model.exceptions.RedirectException
import app.group.errors.WrappedGroupException

class LoginErrorConsumer(val viewModel: LoginViewModel, val username: String, val password: String) : a9.g_2 {
    override fun accept(t: Any?) {
        when (val error = t as Throwable) {
            is WrappedGroupException -> {
                val it = error.cause
                when (it) {
                    // The server redirected us: remember the new address and log in again
                    is RedirectException -> {
                        viewModel.serverAddress = it.message
                        viewModel.login(username, password)
                    }
                    else -> viewModel.error.j(error)
                }
            }
            else -> viewModel.error.j(error)
        }
    }
}
