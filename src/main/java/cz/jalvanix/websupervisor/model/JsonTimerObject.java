/*
 * Immutable model holding one mode string, read from and written to the JSON key "Mode".
 */
package cz.jalvanix.websupervisor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class JsonTimerObject {
    public final String mode;

    public JsonTimerObject(@Json(name = "Mode") String mode) {
        this.mode = mode;
    }
}
