package app.dashboard3

import app.support.TextSource

/** One filter option of a dashboard table; [id] is the option's enum ordinal. */
interface ViewWrapper {
    val title: TextSource
    val id: Int
}
