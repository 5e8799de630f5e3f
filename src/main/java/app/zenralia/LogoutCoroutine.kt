/*
 * Runs the manager's logout and swallows any Exception it throws.
 */
package app.zenralia

class LogoutCoroutine(private val manager: ZenraLiaManager) {
    suspend fun run() {

        try {
            manager.logout()
        } catch (ex: Exception) {
            //  logout errors are ignored
        }
    }
}
