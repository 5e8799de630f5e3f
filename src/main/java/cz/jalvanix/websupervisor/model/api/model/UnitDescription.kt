package cz.jalvanix.websupervisor.model.api.model

import android.os.Parcel
import android.os.Parcelable

import cz.jalvanix.websupervisor.model.api.HtmlEncoded

import com.squareup.moshi.JsonClass

/**
 * Unit description.
 *
 * @param guid Device GUID
 * @param activeOnlinePeriod Device online timeout in milliseconds, may be null
 * @param latitude GPS latitude
 * @param longitude GPS longitude
 * @param name Device name, HTML encoded
 * @param deviceType Device type
 * @param permissions List of user permissions to this device
 * @param analogInputsOutputs Device has Analogs inputs/outputs
 * @param binaryInputsOutputs Device has Binary inputs/outputs
 */
@JsonClass(generateAdapter = true)
data class UnitDescription(
    val guid: String,
    val activeOnlinePeriod: Long?,
    val latitude: Double,
    val longitude: Double,
    @HtmlEncoded val name: String,
    val deviceType: DeviceType,
    val permissions: List<UnitPermission>,
    val analogInputsOutputs: Boolean,
    val binaryInputsOutputs: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitDescription> = object : Parcelable.Creator<UnitDescription> {
            override fun createFromParcel(parcel: Parcel): UnitDescription {
                // The arguments are evaluated in the order written here, so this order must match
                // the write order in writeToParcel.
                return UnitDescription(
                    guid = parcel.readString()!!,
                    activeOnlinePeriod = if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readLong(),
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    name = parcel.readString()!!,
                    deviceType = DeviceType.valueOf(parcel.readString()!!),
                    permissions = (0 until parcel.readInt()).map {
                        UnitPermission.CREATOR.createFromParcel(parcel)
                    },
                    analogInputsOutputs = parcel.readInt() != 0,
                    binaryInputsOutputs = parcel.readInt() != 0,
                )
            }

            override fun newArray(count: Int) = arrayOfNulls<UnitDescription>(count)
        }

        /** Default online timeout in milliseconds. */
        const val DEFAULT_ONLINE_PERIOD_MS = 15_000L
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        // A 0/1 flag goes first so that null survives the round trip. Null writes only 0, and
        // 15000 writes 1 then 15000.
        if (activeOnlinePeriod == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(activeOnlinePeriod)
        }
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        // The constant is stored by name, so renaming a DeviceType constant makes valueOf throw on
        // parcels written before the rename.
        out.writeString(deviceType.name)
        // The count goes first, then each permission inline with no type info. Reading relies on
        // UnitPermission.CREATOR consuming exactly what writeToParcel wrote.
        out.writeInt(permissions.size)
        for (permission in permissions) {
            permission.writeToParcel(out, flags)
        }
        out.writeInt(if (analogInputsOutputs) 1 else 0)
        out.writeInt(if (binaryInputsOutputs) 1 else 0)
    }
}
