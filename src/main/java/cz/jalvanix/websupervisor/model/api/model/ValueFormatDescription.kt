/*
 * Carries format data read from JSON (decimalPlaces, name, two optional limits and an optional
 * string list) and sends it through Parcels. writeToParcel and Creator.createFromParcel share one
 * field order, with an int presence flag before each nullable limit. hashCode is overridden while
 * equals stays the data-class one over the same five fields, so the two stay consistent.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueFormatDescription(
        val decimalPlaces: Int,
        val name: String,
        val hiLimit: Double?,
        val lowLimit: Double?,
        val stringList: List<String>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription> = Creator()
    }

    class Creator : Parcelable.Creator<cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription> {
        /**
         * name uses !! since writeToParcel writes the non-null name; stringList comes back null
         * when a null list was written, because createStringArrayList reads the null marker that
         * writeStringList leaves.
         */
        override fun createFromParcel(source: Parcel): cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription {
            return cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription(
                    decimalPlaces = source.readInt(),
                    name = source.readString()!!,
                    hiLimit = when (source.readInt()) {
                        // Flag 0 means no double was written for hiLimit; the same scheme follows
                        // for lowLimit.
                        0 -> null
                        else -> source.readDouble()
                    },
                    lowLimit = when (source.readInt()) {
                        0 -> null
                        else -> source.readDouble()
                    },
                    stringList = source.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Folds each field with multiplier 31, null counting as 0; with decimalPlaces 2 and all three
     * nullable fields null the result is (62 + name.hashCode()) * 29791, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = decimalPlaces
        result = 31 * result + name.hashCode()
        result = 31 * result + (hiLimit?.hashCode() ?: 0)
        result = 31 * result + (lowLimit?.hashCode() ?: 0)
        result = 31 * result + (stringList?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the read order in createFromParcel; adding or moving a field means changing both in
     * step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(decimalPlaces)
        dest.writeString(name)
        if (hiLimit == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(hiLimit)
        }
        if (lowLimit == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lowLimit)
        }
        dest.writeStringList(stringList)
    }

    override fun toString(): String = buildString {
        append("ValueFormatDescription(")
        append("decimalPlaces=").append(decimalPlaces)
        append(", name=").append(name)
        append(", hiLimit=").append(hiLimit)
        append(", lowLimit=").append(lowLimit)
        append(", stringList=").append(stringList)
        append(")")
    }
}
