/*
 * Lists the items passed by MapFragment.showUnitsDialog in a RecyclerView inside an AlertDialog
 * with a cancel button. Tapping a unit opens its detail screen, and any other tapped item is
 * treated as a group and opens the units list for that group; both are pushed through the host
 * FragmentActivity.
 */
package cz.jalvanix.websupervisor.screens.map

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment
import app.groups.ui.GroupListAdapter
import app.groups.ui.ListItem
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor4.R

import app.util.UiHelpers

internal class UnitsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = GroupListAdapter()
        // A missing array becomes an empty list, so the dialog still opens with no rows.
        adapter.items = requireArguments().getParcelableArray(ARG_ITEMS)
                .orEmpty().map { it as ListItem }.toMutableList()
        // The adapter is notified after its items are replaced.
        adapter.notifyDataSetChanged()

        val list = RecyclerView(activity!!).apply {
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(UiHelpers.getDrawableRes(context, R.drawable.divider)!!)
            })
            layoutManager = LinearLayoutManager(requireContext())
            // Negative positions, which map to no row, are ignored.
            UiHelpers.setOnItemClick(this) { position: Int ->
                if (position >= 0 && adapter.items[position] is ListItem.UnitItem) {
                    val unit = (adapter.items[position] as ListItem.UnitItem).unit.unit
                    (activity as FragmentActivity).addFragment(
                            UnitDetailFragment.newInstance(
                                    guid = unit.description.guid,
                                    name = unit.description.name
                            ))
                } else if (position >= 0)
                    (activity as FragmentActivity).addFragment(UnitsFragment.FACTORY.createForGroup(
                            (adapter.items[position] as ListItem.GroupItem).group))
            }
        }

        // The title is set only when it is non-empty, so dialogs opened from a single marker show
        // none.
        return AlertDialog.Builder(context!!)
                .apply { requireArguments().getString(ARG_TITLE)?.takeIf(String::isNotEmpty)?.also { setTitle(it) } }
                .setView(list)
                .setNegativeButton(R.string.general_cancel, null)
                .create()
    }

    companion object {
        /**
         * These keys must match the ones used in MapFragment.showUnitsDialog.
         */
        private const val ARG_ITEMS = "items"
        private const val ARG_TITLE = "title"
    }
}
