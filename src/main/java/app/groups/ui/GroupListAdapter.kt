/*
 * Feeds a RecyclerView a mixed list of group rows and unit rows from items, choosing the row kind
 * by item class in getItemViewType and filling it in onBindViewHolder. Group rows show a unit
 * count, an icon whose background layer is tinted from their units, and a name styled by their
 * most urgent active alarm. Unit rows show the main value and state icon, and can blink the icon,
 * passing iconBlinkListener to the animation's listener.
 */
package app.groups.ui

import android.animation.ObjectAnimator
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.home.UnitWithMainValueAndState
import app.model.AlarmState
import app.support.SearchViews
import app.ui.list.DrawableTint
import app.util.UiHelpers
import cz.jalvanix.websupervisor4.R
import java.util.concurrent.TimeUnit

class GroupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed directly by every position RecyclerView passes in, so it must hold only UnitItem and
     * GroupItem entries; any other class is typed as a group row and then fails the GroupItem
     * cast.
     */
    var items: List<ListItem> = emptyList()
    /**
     * Read at bind time and captured by each new blink animation's listener, so reassigning it
     * does not change blinks already running.
     */
    var iconBlinkListener: (UnitWithMainValueAndState) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_UNIT -> {
                val view = AlarmItemView(parent)
                AlarmViewHolder(view)
            }
            VIEW_TYPE_GROUP -> {
                val view = GroupItemView(parent)
                ItemViewHolder(view)
            }
            else -> throw IllegalStateException("Invalid view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_GROUP -> {
                val groupHolder = holder as ItemViewHolder
                val groupItem = items[position] as ListItem.GroupItem

                val ui = groupHolder.itemUi
                ui.nameView.text = groupItem.group.name
                ui.subtitleView.text = ui.context.getString(R.string.units_number_of_units, groupItem.units.size)

                val group = groupItem.group
                // Any type string other than the two listed falls back to the site icon.
                val defaultIconRes = when(group.groupType) {
                    "BasicGroup" -> R.drawable.ic_group_basic
                    "LightTowers" -> R.drawable.ic_group_lighttowers
                    else -> R.drawable.ic_group_site
                }
                val icon = UiHelpers.getDrawableRes(ui.context, defaultIconRes)
                val unitColor = SearchViews.pickUnitColor(ui.context, groupItem.units)
                if (unitColor != null) {
                    // The cast needs the drawable to be a LayerDrawable with a layer whose id is
                    // ic_group_bgr; when no colour is picked, that layer keeps its own colour.
                    DrawableTint.tint((icon as LayerDrawable).findDrawableByLayerId(R.id.ic_group_bgr), unitColor)
                }
                ui.iconView.setImageDrawable(icon)

                // A lower priority value counts as more urgent: active units at priorities 3 and 1
                // give the state with priority 1, and no active unit gives null.
                val worstAlarm = groupItem.units
                    .filter { it.unitState in AlarmState.activeStates }
                    .map { it.unitState }
                    .minByOrNull { it.priority }
                if (worstAlarm != null) {
                    UiHelpers.applyState(ui.nameView, worstAlarm)
                } else {
                    // Clears the padding, background and text colour, because this recycled view
                    // may still carry styling from an earlier bind of an alarmed group.
                    ui.nameView.setPadding(0, 0, 0, 0)
                    ui.nameView.setBackgroundColor(0)
                    ui.nameView.setTextColor(UiHelpers.getColorFromContext(ui.context, R.color.black))
                }
            }
            VIEW_TYPE_UNIT -> {
                val unitHolder = holder as AlarmViewHolder
                val item = items[position] as ListItem.UnitItem

                val unitItem = item
                val ui = unitHolder.ui

                ui.nameView.text = unitItem.unit.unit.description.name
                // Shows the format name and the formatted value separated by a colon, or "?" when
                // the unit has no main value.
                ui.subtitleView.text = unitItem.unit.mainValue?.run {
                    "${valueFormat.name}: ${formatValue()}"
                } ?: "?"
                UiHelpers.applyState(ui.nameView, unitItem.unit.unitState)
                ui.iconView.setImageResource(unitItem.unit.unitState.iconRes)

                // The start plus five REVERSE repeats make six 500 ms passes: alpha goes from 1 to
                // 0.1 and back three times over about 3 s and ends fully opaque.
                if (unitItem.shouldBlink) {
                    ObjectAnimator.ofFloat(ui.iconView, View.ALPHA, 1f, 0.1f).apply {
                        repeatCount = 5
                        interpolator = AccelerateDecelerateInterpolator()
                        repeatMode = ObjectAnimator.REVERSE
                        duration = TimeUnit.MILLISECONDS.toMillis(500)
                        // Receives the callback as captured now, together with this unit item.
                        addListener(BlinkFinishedListener(iconBlinkListener, unitItem))
                    }.start()
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Anything that is not a UnitItem is treated as a group row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is ListItem.UnitItem) VIEW_TYPE_UNIT else VIEW_TYPE_GROUP

    companion object {
        private const val VIEW_TYPE_UNIT = 0
        private const val VIEW_TYPE_GROUP = 1
    }
}
