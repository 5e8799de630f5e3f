/*
 * Reads an app id from a configuration object when built and, on request, turns an RSA public key
 * kept in shared preferences into a short id string. The constructor uses one id field when it is
 * set and otherwise parses another. deriveInstanceId decodes the stored key, hashes its encoding
 * with SHA-1 and Base64-encodes a prefix of the hash. Reading the key and hashing it both happen
 * while holding a lock on the preferences object.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class AppIdStore {
    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};
    public final SharedPreferences prefs;
    public final String appId;

    public AppIdStore(u4.d_2 app){
        app.a();
        this.prefs = app.a.getSharedPreferences("com.google.android.gms.appid",0);
        app.a();
        // A non-null value here is used as it is; the fallback below is parsed only when this is
        // null.
        String id = app.c.e;
        if (id == null) {
            app.a();
            id = app.c.b;
            // ids of the form "1:..." or "2:..." with four parts carry the wanted value in their second part
            if (id.startsWith("1:") || id.startsWith("2:")) {
                String[] parts = id.split(":");
                if (parts.length == 4) {
                    // For example "1:123:x:y" gives "123", "1:123" has two parts and gives null,
                    // and an id with neither prefix is kept whole.
                    id = parts[1];
                    if (id.isEmpty()) {
                        id = null;
                    }
                } else {
                    id = null;
                }
            }
        }
        this.appId = id;
    }

    public final String deriveInstanceId()
    {
        // Any code that also locks this prefs object is kept out while the key is read and hashed.
        synchronized (prefs) {
            String encoded = prefs.getString("|S||P|", null);
            if (encoded == null) {
                return null;
            }
            Key key = null;
            try {
                byte b[] = Base64.decode(encoded, Base64.URL_SAFE);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                PublicKey pk = kf.generatePublic(new X509EncodedKeySpec(b));
                key = pk;
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                // a stored key that cannot be read counts as missing
                e.toString();
            }

            if (key == null) {
                return null;
            }
            byte b[] = key.getEncoded();
            String instanceId = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                byte digestBytes[] = digest.digest(b);
                // the id is the first 8 bytes of the key's SHA-1, with a fixed high nibble in the first byte
                digestBytes[0] = (byte) (112 + (15 & digestBytes[0]) & 0xFF);
                // Only bytes 0 to 7 of the 20-byte digest are encoded. If SHA1 is unavailable,
                // instanceId stays null.
                instanceId = Base64.encodeToString(digestBytes, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {}

            return instanceId;
        }
    }

}
