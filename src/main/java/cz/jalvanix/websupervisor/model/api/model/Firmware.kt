/*
 * Parcelable, Moshi-parsed firmware numbers that can be formatted and checked for a hybrid
 * controller.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Firmware(
    val Application: Int?,
    val Branch: Int?,
    val ControllerType: Int?,
    val LocalizationSupportSetter: String,
    val Version: Int?
) : Parcelable {

    /**
     * Type/branch/version/application with nulls as 0, e.g. type 4, branch 207, version 21 gives
     * "4/207/21/0".
     */
    fun format() = "${ControllerType ?: 0}/${Branch ?: 0}/${Version ?: 0}/${Application ?: 0}"

    /**
     * A null version fails.
     */
    fun isHybrid() = ControllerType == 4
            && Branch == 207
            && Version != null
            && Version >= 21
}
