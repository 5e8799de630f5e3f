package app.dashboard3

import app.support.TextSource
import cz.jalvanix.websupervisor.model.api.model.ComapUnit

/** One row of a dashboard table: the unit it opens, the texts it shows and its list key. */
data class ServiceTime(
    val unit: ComapUnit,
    val title: TextSource,
    val accessory: TextSource?,
    val subtitle: TextSource?,
    val key: String
)
