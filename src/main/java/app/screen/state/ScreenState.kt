/*
 * Holds an immutable snapshot of one screen's state, and its defaults describe a pending load with
 * no permissions.
 */
package app.screen.state

import app.expansion.ExpansionState
import app.home.ControlPermission
import app.model.Resource
import app.template.ItemModel

/**
 * Because this is a data class, equality compares every field, and copy() with one changed field
 * gives a new, distinct state.
 */
data class ScreenState(
    @JvmField val tablesCollapsionStateHolder: ExpansionState = ExpansionState(),
    @JvmField val itemsState: Resource<List<ItemModel>> = Resource.Pending,
    @JvmField val alarmBackgroundRes: Int? = null,
    @JvmField val title: String? = null,
    @JvmField val reloading: Boolean = false,
    @JvmField val hasSetpointsPermission: Boolean = false,
    @JvmField val permissions: List<ControlPermission> = emptyList(),
    @JvmField val setValueError: Throwable? = null
)
