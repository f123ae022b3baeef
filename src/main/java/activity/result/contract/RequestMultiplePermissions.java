/*
 * Requests several permissions at once. createIntent packs the permission names into a request
 * Intent. getSynchronousResult answers immediately with an empty map for an empty request, or with
 * every name mapped to true when all are already held, and returns null otherwise. parseResult
 * turns the delivered reply into a name-to-granted map. It returns an empty map for a non-OK code,
 * a null Intent or missing extras.
 */
package activity.result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        // The input must be a String[]; any other type throws ClassCastException here.
        String[] permissions = (String[]) input;
        Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, yields an empty map rather
        // than partial results.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        } else if (intent == null) {
            return MapsKt.emptyMap();
        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList<Boolean> granted = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    // A code of 0 is PackageManager.PERMISSION_GRANTED; every other code,
                    // including denied (-1), maps to false.
                    granted.add(grantResult == 0);
                }

                // Null names are dropped before pairing, so pairing goes by position among the
                // remaining names; e.g. names [A, null, B] with grants [0, -1, 0] pair as A=true,
                // B=false.
                ArrayList<String> nonNullPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    if (permission != null) {
                        nonNullPermissions.add(permission);
                    }
                }

                // Pairs each permission with its grant state, stopping at the shorter list.
                Iterator<String> permissionIterator = nonNullPermissions.iterator();
                Iterator<Boolean> grantedIterator = granted.iterator();
                ArrayList<Pair<Object, Object>> pairs = new ArrayList<>(Math.min(nonNullPermissions.size(), granted.size()));
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object isGranted = grantedIterator.next();
                    pairs.add(new Pair<>(permission, isGranted));
                }

                // Keys keep first-insertion order, and a name that repeats keeps the grant value
                // of its last pair.
                return MapsKt.toMap(pairs);
            } else {
                return MapsKt.emptyMap();
            }
        }
    }

    @Override
    public final ActivityResultContract.ResultWrapper getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        boolean isEmpty;
        if (permissions.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            return new ActivityResultContract.ResultWrapper<>(MapsKt.emptyMap());
        } else {
            boolean allGranted = true;
            for (String permission : permissions) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when held; the first
                // permission not held ends the scan, and the method then returns null.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // mapCapacity sizes the map so all entries fit without rehashing, and the floor of
                // 16 applies to small requests; e.g. 3 permissions end up with capacity 16.
                int capacity = MapsKt.mapCapacity(permissions.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                Map<String, Boolean> grantedPermissions = new LinkedHashMap<>(capacity);
                // Duplicate names collapse to a single entry, and every entry is true.
                for (String permission : permissions) {
                    grantedPermissions.put(permission, Boolean.TRUE);
                }

                return new ActivityResultContract.ResultWrapper<>(grantedPermissions);
            } else {
                return null;
            }
        }
    }
}
