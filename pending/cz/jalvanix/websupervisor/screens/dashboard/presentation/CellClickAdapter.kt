package cz.jalvanix.websupervisor.screens.dashboard.presentation

import cz.jalvanix.websupervisor.screens.dashboard.presentation.entities.dashboard.DashboardCell
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R
import dashboard.DashboardTableId
import ext.withArgs
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a bound reference to DashboardFragment.onCellClick, so the receiver must be a
 * DashboardFragment or invoke throws.
 */
class CellClickAdapter(receiver: Any) : FunctionReferenceImpl(1, receiver, DashboardFragment::class.java, "onCellClick", "onCellClick(Lcz/jalvanix/websupervisor/screens/dashboard/presentation/entities/dashboard/DashboardCell;)V", 0), (DashboardCell) -> Unit {
    override fun invoke(p0: DashboardCell) {
        val receiver = this.receiver as DashboardFragment

        p0.tableId.let { tableId ->
            val activity = receiver.getFragmentActivity()

            when(tableId) {
                // This table switches the bottom navigation to units instead of opening a filtered
                // list, and does nothing outside MainActivity.
                DashboardTableId.NO_TELEMETRY_UNITS -> {
                    (activity as? MainActivity)?.let { mainActivity ->
                        mainActivity.layout.bottomNavigation().selectedItemId = R.id.nav_item_units
                    }
                }
                else               -> {
                    // Without an attached activity the click is ignored.
                    activity?.let {
                        val title = tableId.title
                        val unitStateList = p0.states

                        // States are passed by enum name as strings.
                        it.openFragment(UnitsFragment().withArgs(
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
