package support

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.groups.ui.GroupListScreen
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R
import org.robolectric.shadows.ShadowLooper
import support.LiveApp.find
import support.LiveApp.tap
import java.util.concurrent.TimeUnit

/** Unit detail and the screens it opens, reached as the user reaches them, for the example unit Alpha. */
object DetailScreens {
    const val ALPHA = "0A1FA000-0000-4000-8000-000000000001"

    /** Runs the looper with the clock moving (the screens debounce), until [condition] holds. */
    fun settle(condition: () -> Boolean) = LiveApp.await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); condition() }

    fun sv(valueGuid: String) = LiveApp.server.value(ALPHA, valueGuid)["sv"]

    /** Logs in, opens Units, the group North region and its unit Alpha: the unit detail. */
    fun openAlpha(user: String = "pro", password: String = "pro-pass"): MainActivity {
        val main = LiveApp.loginToMain(user, password) as MainActivity
        main.layout.bottomNavigation.selectedItemId = R.id.nav_item_units
        check(settle { main.currentFragment() is UnitsFragment })
        for ((search, row) in listOf("north" to "North region", "" to "Alpha Genset & Mains")) {
            val units = main.currentFragment() as UnitsFragment
            val list = units.layout as GroupListScreen
            list.searchView.setText(search)
            check(settle { find(list.listLayout.recyclerView, row) != null }) { row }
            tap(find(list.listLayout.recyclerView, row)!!)
            check(settle { main.currentFragment() !== units })
        }
        check(settle { main.currentFragment() is UnitDetailFragment && find(main.currentFragment()!!.requireView(), "Power") != null })
        return main
    }

    /** The edit icon on the data row titled [name]. */
    fun editIcon(main: MainActivity, name: String): View {
        val row = find(main.window.decorView, name)!!.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.first { it is ImageView }
    }

    /** Answers the confirm dialog the current screen shows: Yes or Cancel. */
    fun confirm(main: MainActivity, yes: Boolean) {
        val dialog = main.currentFragment()!!.childFragmentManager.fragments.last() as DialogFragment
        (dialog.dialog as AlertDialog).getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        settle { main.currentFragment()!!.childFragmentManager.fragments.none { it is DialogFragment } }
    }
}
