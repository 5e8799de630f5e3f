/*
 * Routes a dialog click by mode. Mode 0 treats the dialog as a SelectAccountDialog and hands an
 * account to its parent fragment. Any other mode treats it as a GeoTrackPeriodDialog and stores
 * the checked period through the parent UnitMapSettingsFragment's view model.
 */
package app.account

import android.content.DialogInterface
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.model.TimePeriod
import cz.jalvanix.websupervisor.screens.login.azure.selectaccount.SelectAccountDialog
import cz.jalvanix.websupervisor.screens.unitmap.settings.GeoTrackPeriodDialog
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment

class DialogClickListener(val dialog: DialogFragment, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (mode) {
            0 -> { // SelectAccountDialog
                dialog as SelectAccountDialog
                // With a safe cast, a parent that is not a listener means nothing happens. Without
                // a selection the first account is used, and first() throws on an empty list.
                val result = dialog.parentFragment as? SelectAccountDialog.OnAccountSelectedListener
                result?.onAccountSelected(dialog.selectedAccount ?: dialog.accounts.first())
            }
            else -> { // GeoTrackPeriodDialog
                dialog as GeoTrackPeriodDialog
                val parent = dialog.parentFragment as UnitMapSettingsFragment
                // Radio buttons are found by each period's labelRes used as a view id. The first
                // checked one in declaration order wins.
                for (period in TimePeriod.values()) {
                    if (dialog.layoutItems.findViewById<RadioButton>(period.labelRes)!!.isChecked) {
                        parent.getViewModel().unitMapRepository.setPeriod(period)
                        return
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }
}
