/*
 * Plain holder for a non-null list of UserSettings entries.
 */
package cz.jalvanix.websupervisor.model.api.response

import cz.jalvanix.websupervisor.model.api.model.UserSettings

data class CustomerSettings(
    val items: List<UserSettings>
)
