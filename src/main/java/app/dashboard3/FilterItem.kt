package app.dashboard3

import app.support.TextSource

/** One filter chip of a dashboard table, with the number of rows it matches. */
interface FilterItem {
    val id: Int
    val title: TextSource
    val matchCount: Int
    val isActive: Boolean
}
