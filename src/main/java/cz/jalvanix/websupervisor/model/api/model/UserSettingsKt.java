/*
 * Turns a list of UserSettings entries into a key-to-value map, then reads six boolean account
 * flags from that map into an AccountSettings.
 */
package cz.jalvanix.websupervisor.model.api.model;

import app.account.AccountSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class UserSettingsKt {
    public static final Map<String, String> toMap(final List<UserSettings> receiver) {
        // Sized to the list's length; only key and value are kept, and base64file is dropped.
        final Collection<Pair<String, String>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        for (UserSettings it : receiver) {
            pairs.add(new Pair<>(it.getKey(), it.getValue()));
        }
        // Kotlin's toMap keeps the last pair for a repeated key, so a later entry overrides an
        // earlier one; values in the map may be null.
        final Map<String, String> result_ = MapsKt.toMap(pairs);
        return result_;
    }

    // Each flag defaults to true when its key is absent.
    public static final AccountSettings parseAccountSettings(final List<UserSettings> receiver) {
        final Map<String, String> map = toMap(receiver);
        // A key present with a null value also yields true. Otherwise Boolean.parseBoolean gives
        // true only for "true" in any letter case, so "TRUE" is true while "yes" or "1" is false.
        final AccountSettings result_ = new AccountSettings(map.get("noCommStatusInDashboard") != null ? Boolean.parseBoolean(map.get("noCommStatusInDashboard")) : true, map.get("serviceTime1") != null ? Boolean.parseBoolean(map.get("serviceTime1")) : true, map.get("serviceTime2") != null ? Boolean.parseBoolean(map.get("serviceTime2")) : true, map.get("serviceTime3") != null ? Boolean.parseBoolean(map.get("serviceTime3")) : true, map.get("serviceTime4") != null ? Boolean.parseBoolean(map.get("serviceTime4")) : true, map.get("serviceTimeSd") != null ? Boolean.parseBoolean(map.get("serviceTimeSd")) : true);
        
        return result_;
    }
}
