/*
 * Holds one value record that is read from JSON and passed between Android components as a
 * Parcelable. The type code decides which payload field the getters read: nv when it is the number
 * code, dv when it is the date code, and otherwise numberValue falls back to parsing sv.
 * writeToParcel and Creator.createFromParcel must keep one field order, with an int presence flag
 * before the nullable nv and fw.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
        val guid: String?,
        val q: Int,
        val dv: String? = null,
        val sv: String? = null,
        val nv: Double? = null,
        val ts: String? = null,
        val type: String? = null,
        val u: String = "",
        val fw: Firmware? = null
) : Parcelable {

    /**
     * Codes compared against q; only HIGH is read in the shown code, by isDeluxe.
     */
    object Quality {
        const val HIGH = 1
        const val MEDIUM = 8
        const val LOW = 16
    }

    /**
     * For the number type this is nv as is, even when nv is null; for any other type, including a
     * missing one, sv is parsed, so "3.5" gives 3.5 and a null or non-numeric sv gives null.
     */
    val numberValue: Double?
        get() = if (isNumber) nv else sv?.toDoubleOrNull()

    val isDeluxe: Boolean
        get() = q == Quality.HIGH

    val isNumber: Boolean
        get() = type == TYPE_NUMBER

    val isFirmware: Boolean
        get() = type == TYPE_FIRMWARE

    val isDate: Boolean
        get() = type == TYPE_DATE

    val isString: Boolean
        get() = type == TYPE_STRING

    /**
     * Drops the first six and last two characters of dv and reads the rest as epoch milliseconds,
     * so a 21-character dv yields substring(6, 19), 13 characters. A dv under eight characters
     * throws StringIndexOutOfBoundsException, non-digits throw NumberFormatException, and a
     * non-date type or null dv throws IllegalStateException.
     */
    fun parseDate(): Date {
        if (isDate && dv != null) {
            return Date(dv.substring(6, dv.length - 2).toLong())
        }
        throw IllegalStateException("Trying to get date from object $guid but type = $type and dv = $dv")
    }

    /**
     * Type codes matched by the is getters; a type outside these four makes all of them false.
     */
    companion object {
        const val TYPE_NUMBER = "N"
        const val TYPE_FIRMWARE = "F"
        const val TYPE_DATE = "D"
        const val TYPE_STRING = "S"

        @JvmField
        val CREATOR: Parcelable.Creator<cz.jalvanix.websupervisor.model.api.model.Value> = Creator()
    }

    class Creator : Parcelable.Creator<cz.jalvanix.websupervisor.model.api.model.Value> {
        /**
         * u is read with !! because writeToParcel writes the non-null u in that slot.
         */
        override fun createFromParcel(source: Parcel): cz.jalvanix.websupervisor.model.api.model.Value {
            return cz.jalvanix.websupervisor.model.api.model.Value(
                    guid = source.readString(),
                    q = source.readInt(),
                    dv = source.readString(),
                    sv = source.readString(),
                    nv = when (source.readInt()) {
                        // Flag 0 means writeToParcel wrote no double for nv; any other int means
                        // one follows.
                        0 -> null
                        else -> source.readDouble()
                    },
                    ts = source.readString(),
                    type = source.readString(),
                    u = source.readString()!!,
                    fw = when (source.readInt()) {
                        0 -> null
                        else -> kotlinx.parcelize.parcelableCreator<cz.jalvanix.websupervisor.model.api.model.Firmware>().createFromParcel(source)
                    }
            )
        }

        override fun newArray(size: Int): Array<cz.jalvanix.websupervisor.model.api.model.Value?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel is read positionally, so this order must match createFromParcel exactly; the 0/1
     * int before nv and fw tells the reader whether a payload follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeInt(q)
        dest.writeString(dv)
        dest.writeString(sv)
        if (nv == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(nv)
        }
        dest.writeString(ts)
        dest.writeString(type)
        dest.writeString(u)
        if (fw == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            fw.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String = buildString {
        append("Value(")
        append("guid=").append(guid)
        append(", q=").append(q)
        append(", dv=").append(dv)
        append(", sv=").append(sv)
        append(", nv=").append(nv)
        append(", ts=").append(ts)
        append(", type=").append(type)
        append(", u=").append(u)
        append(", fw=").append(fw)
        append(")")
    }
}
