/*
 * Lists the service-time filter options, each a titled band with a lower and an upper bound.
 */
package app.dashboard3

import app.support.TextSource
import cz.jalvanix.websupervisor4.R

enum class ServicePriority: ViewWrapper {
    LOW {
        override val title = TextSource.Resource(R.string.dashboard_service_filter_low)
        // Int.MIN_VALUE leaves LOW without a floor. Each upper bound equals the next lower bound,
        // so the bands meet at 24, 300 and 600.
        override val lowerBound = Int.MIN_VALUE
        override val upperBound = 24
    },
    MEDIUM {
        override val title = TextSource.Resource(R.string.dashboard_service_filter_medium)
        override val lowerBound = 24
        override val upperBound = 300
    },
    HIGH {
        override val title = TextSource.Resource(R.string.dashboard_service_filter_high)
        override val lowerBound = 300
        override val upperBound = 600
    },
    HIGHEST {
        override val title = TextSource.Resource(R.string.dashboard_service_filter_highest)
        override val lowerBound = 600
        override val upperBound = 1000
    };

    abstract val lowerBound: Int
    abstract val upperBound: Int

    /**
     * Ids follow declaration order, from LOW 0 to HIGHEST 3, so reordering the constants changes
     * them.
     */
    override val id = ordinal

    companion object
}
