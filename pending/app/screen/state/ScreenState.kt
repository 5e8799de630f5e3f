package app.screen.state

import app.expansion.ExpansionState
import app.home.ControlPermission
import app.model.Resource
import app.template.ItemModel

/**
 * Defaults describe the screen before any load: items pending, no title, no permissions, no error.
 */
data class ScreenState(
    val tablesCollapsionStateHolder: ExpansionState = ExpansionState(),
    val itemsState: Resource<List<ItemModel>> = Resource.Pending,
    val alarmBackgroundRes: Int? = null,
    val title: String? = null,
    val reloading: Boolean = false,
    val hasSetpointsPermission: Boolean = false,
    val permissions: List<ControlPermission> = emptyList(),
    val setValueError: Throwable? = null
)
