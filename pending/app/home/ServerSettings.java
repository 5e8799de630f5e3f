package app.home;

import android.content.SharedPreferences;

public final class ServerSettings {

    public ServerSettings(SharedPreferences sp) {
        z.d_2.q(sp, "sp");
        preferences = sp;
    }


    public final String getServer() {
        // Falls back to the built-in default address when no "server" entry exists.
        String server = preferences.getString("server", "https://www.monitoring.example/");
        return server != null ? server : "";
    }

    public final void setServer(String server) {
        z.d_2.q(server, "server");
        // Stores either the input or the input with '/' appended, under the same key getServer
        // reads.
        preferences.edit().putString("server", pa.k_2.A0(server, "/", false) ? server : server + '/').apply();
    }

    public final SharedPreferences preferences;
}
