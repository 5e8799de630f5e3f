package app.domain

import app.template.UnitTemplate
import cz.jalvanix.websupervisor.model.api.model.Alarm
import cz.jalvanix.websupervisor.model.api.model.ComapUnit

/**
 * A unit as last loaded with its detail template and its alarms.
 */
data class UnitSnapshot(
    @JvmField val unit: ComapUnit,
    @JvmField val template: UnitTemplate,
    @JvmField val alarms: List<Alarm>
)
