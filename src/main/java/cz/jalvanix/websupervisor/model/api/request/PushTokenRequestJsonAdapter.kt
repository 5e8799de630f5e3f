/*
 * Converts PushTokenRequest to and from JSON with Moshi, handing the credentials to Moshi's
 * CredentialsRequest adapter and both strings to one shared String adapter. Reading matches names
 * against a precomputed options table, skips unknown keys, rejects explicit nulls and tracks in a
 * bit mask whether platform appeared. When platform appeared, the primary constructor is called
 * directly; otherwise a reflective synthetic constructor is used so Kotlin applies the default.
 * Writing always emits all three keys.
 */
package cz.jalvanix.websupervisor.model.api.request

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PushTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushTokenRequest>() {

    /**
     * Index order here matches the when branches in fromJson (0 cred, 1 notificationToken, 2
     * platform); selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cred", "notificationToken", "platform")

    private val credentialsRequestAdapter: JsonAdapter<CredentialsRequest> =
        moshi.adapter(CredentialsRequest::class.java, emptySet(), "cred")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "notificationToken")

    @Volatile
    private var constructorRef: Constructor<PushTokenRequest>? = null

    override fun fromJson(reader: JsonReader): PushTokenRequest {
        var cred: CredentialsRequest? = null
        var notificationToken: String? = null
        var platform: String? = null
        // Bits stay set for parameters that fall back to their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cred = credentialsRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cred", "cred", reader)
                1 -> notificationToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notificationToken", "notificationToken", reader)
                2 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    // Clears bit 2 (platform); the starting -1 with that bit cleared is -5, the
                    // value checked after the loop.
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Platform was present, so every parameter is known; a missing cred or notificationToken
        // still throws.
        return if (mask == -5) {
            PushTokenRequest(
                cred = cred ?: throw Util.missingProperty("cred", "cred", reader),
                notificationToken = notificationToken ?: throw Util.missingProperty("notificationToken", "notificationToken", reader),
                platform = platform as String
            )
        } else {
            // Looked up once and cached in the volatile field; the trailing Int carries the mask
            // telling the synthetic constructor which defaults to fill, and the marker argument is
            // passed as null.
            val localConstructor = constructorRef ?: PushTokenRequest::class.java.getDeclaredConstructor(CredentialsRequest::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(cred ?: throw Util.missingProperty("cred", "cred", reader), notificationToken ?: throw Util.missingProperty("notificationToken", "notificationToken", reader), platform, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cred")
        credentialsRequestAdapter.toJson(writer, value_.cred)
        writer.name("notificationToken")
        stringAdapter.toJson(writer, value_.notificationToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushTokenRequest)"
}
