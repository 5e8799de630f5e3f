/*
 * Turns a tap on a dashboard cell into navigation: a TOTAL cell switches the main screen's bottom
 * navigation to the units tab, and any other cell opens a units list filtered to that cell's unit
 * states, titled by its type.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation

import app.dashboard.model.DashboardCell
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R
import app.dashboard3.DashboardCell as CellType
import org.jetbrains.anko.support.v4.withArguments

class CellClickAdapter(private val receiver: Any) : (DashboardCell) -> Unit {
    override fun invoke(p0: DashboardCell) {
        // The cast throws ClassCastException unless the receiver is a DashboardFragment.
        val receiver = this.receiver as DashboardFragment

        p0.type.let { tableId ->
            val activity = receiver.getFragmentActivity()

            when(tableId) {
                // Only a MainActivity host is switched; under any other activity the tap does
                // nothing.
                CellType.TOTAL -> {
                    (activity as? MainActivity)?.let { mainActivity ->
                        mainActivity.layout.bottomNavigation.selectedItemId = R.id.nav_item_units
                    }
                }
                else               -> {
                    // A null activity means the tap is ignored.
                    activity?.let {
                        val title = tableId.titleRes
                        val unitStateList = p0.unitStates

                        // The states are passed as their enum names in a String array.
                        it.openFragment(UnitsFragment().withArguments(
                                "vm+key" to "UNITS_BY_STATE",
                                "config+title+key" to title,
                                "config+states+key" to unitStateList.map { state -> state.name }.toTypedArray()
                        ))
                    }
                }
            }
        }
    }
}
