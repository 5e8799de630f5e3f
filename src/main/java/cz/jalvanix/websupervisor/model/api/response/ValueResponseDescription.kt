/*
 * Lists the Value entries reported for one object, identified by objectGuid and objectType.
 */
package cz.jalvanix.websupervisor.model.api.response

import com.squareup.moshi.JsonClass
import cz.jalvanix.websupervisor.model.api.model.Value

@JsonClass(generateAdapter = true)
data class ValueResponseDescription(
    val objectGuid: String,
    val objectType: Int,
    val values: List<Value>
)
