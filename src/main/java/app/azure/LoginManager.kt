package app.azure

import android.app.Activity
import com.microsoft.identity.client.IAccount

/**
 * The identity-provider sign-in behind the identity login, implemented over the sign-in library.
 * Every call but [initialize] needs the client that [initialize] creates.
 */
interface LoginManager {
    /** A fresh access token for the signed-in account, fetched silently. */
    suspend fun getToken(): String

    suspend fun login(activity: Activity): LoginResult

    suspend fun initialize()

    suspend fun logout()

    suspend fun getCurrentAccount(): IAccount?
}
