package app.messaging

import io.reactivex.Single

/**
 * Gives the push token of this installation.
 */
interface MessagingWrapper {
    fun getToken(): Single<String>
}
