package app.helpers

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import cz.jalvanix.websupervisor4.R

/**
 * Tells the user that an action failed. Does nothing once the fragment has no view.
 */
fun Fragment.showError(error: Throwable?) {
    val view = view ?: return
    Snackbar.make(view, R.string.general_general_error, Snackbar.LENGTH_LONG).show()
}
