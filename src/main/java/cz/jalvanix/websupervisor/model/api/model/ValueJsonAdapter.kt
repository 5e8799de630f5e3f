/*
 * Converts Value to and from JSON with Moshi, using one delegate adapter per field type. fromJson
 * accepts keys in any order, skips unknown ones and records in a bitmask which defaulted
 * properties were seen. It then calls the plain constructor when all were seen, or the Kotlin
 * defaults constructor by reflection otherwise. toJson writes all nine keys in constructor order.
 */
package cz.jalvanix.websupervisor.model.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValueJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Value>() {

    @Volatile
    private var constructorRef: Constructor<Value>? = null

    /**
     * The index of each name here is what selectName returns in fromJson, so this order must match
     * the when branches.
     */
    private val options = JsonReader.Options.of(
            "guid", "q", "dv", "sv", "nv", "ts", "type", "u", "fw"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "guid")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "q")

    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "nv")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "u")

    private val nullableFirmwareAdapter = moshi.adapter<Firmware?>(Firmware::class.java, emptySet(), "fw")

    override fun fromJson(reader: JsonReader): Value {
        var guid: String? = null
        var q: Int? = null
        var dv: String? = null
        var sv: String? = null
        var nv: Double? = null
        var ts: String? = null
        var type: String? = null
        var u: String? = null
        var fw: Firmware? = null
        // Bit i stands for constructor parameter i and starts set; a branch clears its bit when
        // that defaulted property is read. guid (bit 0) and q (bit 1) have no default, so their
        // bits never clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> guid = nullableStringAdapter.fromJson(reader)
                // q is required: an explicit null fails here, and absence fails later through
                // missingProperty.
                1 -> q = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q", "q", reader)
                2 -> {
                    dv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    sv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    nv = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    ts = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // u rejects an explicit null, yet it may be absent and then takes its default.
                    u = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("u", "u", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    fw = nullableFirmwareAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0xFFFFFE03.toInt()) {
            return Value(
                    guid,
                    q ?: throw Util.missingProperty("q", "q", reader),
                    dv,
                    sv,
                    nv,
                    ts,
                    type,
                    u as String,
                    fw
            )
        } else {
            // Any absent defaulted property lands here. For {"guid":"a","q":1,"nv":2.5,"type":"N"}
            // only 0x10 and 0x40 are cleared, giving 0xFFFFFFAF, so dv, sv, ts, u and fw get their
            // declared defaults.
            val constructor = constructorRef
                    ?: Value::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Double::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Firmware::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set bits in mask0 tell this constructor to use the default for that parameter; the
            // trailing null fills the marker parameter.
            val result = constructor.newInstance(
                    guid,
                    q ?: throw Util.missingProperty("q", "q", reader),
                    dv,
                    sv,
                    nv,
                    ts,
                    type,
                    u,
                    fw,
                    mask0,
                    null
            )
            return result
        }
    }

    /**
     * Each key goes out through the same delegate adapter used when reading, so values round-trip
     * with fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value.guid)
        writer.name("q")
        intAdapter.toJson(writer, value.q)
        writer.name("dv")
        nullableStringAdapter.toJson(writer, value.dv)
        writer.name("sv")
        nullableStringAdapter.toJson(writer, value.sv)
        writer.name("nv")
        nullableDoubleAdapter.toJson(writer, value.nv)
        writer.name("ts")
        nullableStringAdapter.toJson(writer, value.ts)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("u")
        stringAdapter.toJson(writer, value.u)
        writer.name("fw")
        nullableFirmwareAdapter.toJson(writer, value.fw)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(Value)")
    }

}
