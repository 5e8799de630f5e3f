/*
 * Moshi-parsed permits holding a period in milliseconds.
 */
package cz.jalvanix.websupervisor.model.api.model

import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class Permits(
    val connectedOnlinePeriod: Long = TimeUnit.SECONDS.toMillis(15)
)
