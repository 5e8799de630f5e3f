/*
 * Requests a set of runtime permissions and yields a map from permission name to granted flag.
 * createIntent packs the names into a request Intent. getSynchronousResult answers without
 * launching when there is nothing to ask; otherwise it returns null, and parseResult later
 * rebuilds the map from the returned names and grant codes.
 */
package activityresult.contract;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.AccountNameFormatter;
import collections.ArrayUtils;
import collections.EmptyMap;
import compat.ColorResolver;
import maps.MapUtils;

import app.util.UiHelpers;
import numbers.NumberUtils;

public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(permissions, "input");
        // The permission array travels under the same extra key that parseResult reads back.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        UiHelpers.requireNotNullMessage(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final ActivityResultContract.Result getSynchronousResult(Context context, Object input) {
        String[] permissions = (String[]) input;
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(permissions, "input");
        boolean allGranted = true;
        // An empty request is answered at once with an empty map, skipping the permission checks.
        if (!(permissions.length == 0)) {
            for (String permission : permissions) {
                // Stops at the first permission whose state is not 0, because one such permission
                // is enough to require a real request.
                if (ColorResolver.permissionState(context, permission) != 0) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // Capacity has a floor of 16, so even a two-name request gets 16 whatever
                // mapCapacity returns.
                int capacity = NumberUtils.mapCapacity(permissions.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap(capacity);
                for (String permission : permissions) {
                    Boolean granted = Boolean.TRUE;
                    map.put(permission, granted);
                }
                return new ActivityResultContract.Result(map);
            }
            // Null means there is no synchronous answer, so the request has to be launched.
            return null;
        }
        return new ActivityResultContract.Result(EmptyMap.INSTANCE);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // Any code other than -1 (RESULT_OK), a missing Intent or a missing extra yields an empty
        // map rather than failing.
        if (resultCode != -1) {
            return EmptyMap.INSTANCE;
        }
        if (intent == null) {
            return EmptyMap.INSTANCE;
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return EmptyMap.INSTANCE;
        }
        ArrayList grantedList = new ArrayList(grantResults.length);
        for (int result : grantResults) {
            // Grant code 0 becomes true and any other code becomes false, position by position.
            grantedList.add(Boolean.valueOf(result == 0));
        }
        List names = ArrayUtils.asList(permissions);
        // Names and flags are paired by index, so each flag lands on the permission at the same
        // position.
        List pairs = AccountNameFormatter.zip(names, grantedList);
        return MapUtils.toMap(pairs);
    }
}
