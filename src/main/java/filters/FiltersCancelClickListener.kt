package filters

import android.content.DialogInterface

/**
 * Leaves the unit filters as they were; the dialog closes itself after the button's click.
 */
object FiltersCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
