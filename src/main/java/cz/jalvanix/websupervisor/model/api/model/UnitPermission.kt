/*
 * Holds one user's permission record for a device, built from JSON by a Moshi-generated adapter,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order, because the record has no length or
 * version marker. The code in UnitDescription writes each permission straight after the list size
 * and reads it back with this CREATOR, so every record must consume exactly the bytes it wrote.
 */
package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Permission to the device.
 *
 * @param globalId Global Id of the device
 * @param setpoints Setpoints modification is enabled
 * @param control Control modification is enabled
 * @param read Read is enabled
 * @param modify Modify is enabled
 * @param controlMask Mask of binary outputs to enable control.
 */
@JsonClass(generateAdapter = true)
data class UnitPermission(
    val globalId: String,
    val control: Boolean?,
    val modify: Boolean?,
    val read: Boolean?,
    val setpoints: Boolean?,
    val controlMask: List<String>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitPermission> =
            object : Parcelable.Creator<UnitPermission> {
                override fun createFromParcel(parcel: Parcel): UnitPermission {
                    // Each nullable Boolean is read as a presence int and then, only if that int
                    // is nonzero, a value int. For example, control=false is stored as 1,0 and
                    // read back as false, while null is stored as 0 alone.
                    return UnitPermission(
                        globalId = parcel.readString()!!,
                        control = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        modify = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        read = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        setpoints = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        controlMask = parcel.createStringArrayList(),
                    )
                }

                override fun newArray(count: Int) = arrayOfNulls<UnitPermission>(count)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(globalId)
        if (control == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (control) 1 else 0)
        }
        if (modify == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (modify) 1 else 0)
        }
        if (read == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (read) 1 else 0)
        }
        if (setpoints == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (setpoints) 1 else 0)
        }
        // A null controlMask is written as a null list, which createStringArrayList restores as
        // null rather than as an empty list.
        out.writeStringList(controlMask)
    }
}
