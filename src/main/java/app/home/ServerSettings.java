/*
 * Wraps SharedPreferences to read and store the server base address under the key "server".
 */
package app.home;

import android.content.SharedPreferences;

public final class ServerSettings {

    public ServerSettings(SharedPreferences sp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sp, "sp");
        preferences = sp;
    }


    public final String getServer() {
        String server = preferences.getString("server", "https://www.monitoring.example/");
        // Returns the empty string if the stored value is null.
        return server != null ? server : "";
    }

    public final void setServer(String server) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(server, "server");
        // Ensures a trailing slash: "host" is stored as "host/" and "host/" is stored unchanged.
        // apply writes asynchronously.
        preferences.edit().putString("server", kotlin.text.StringsKt.endsWith(server, "/", false) ? server : server + '/').apply();
    }

    public final SharedPreferences preferences;
}
