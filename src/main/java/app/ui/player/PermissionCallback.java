/*
 * Handles the result of a multiple-permission request, which maps each permission name to whether
 * it was granted. If no entry is FALSE, the host's listener gets onGranted. Otherwise the two
 * storage permissions are checked: a denied one that no longer shows a rationale reports
 * onPermanentlyDenied, and anything else reports onDenied. A null listener makes each branch do
 * nothing.
 */
package app.ui.player;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class PermissionCallback implements ActivityResultCallback {

    public final BaseActivity host;

    public PermissionCallback(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        Map result = (Map) o;
        Iterator iterator = result.entrySet().iterator();
        Object denied;
        // Finds the first entry whose value is FALSE; denied stays null when every entry is
        // granted or the map is empty, and an empty map counts as granted.
        do {
            if (!iterator.hasNext()) {
                denied = null;
                break;
            }
            denied = iterator.next();
        } while (!Objects.equals(((Map.Entry) denied).getValue(), Boolean.FALSE));
        if (denied != null) {
            // Only these two permissions can cause a permanent-denial report; another denied
            // permission with no rationale still leads to onDenied.
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            // No rationale for a permission means the user chose not to be asked again
            boolean permanentlyDenied = false;
            // One denied storage permission that no longer shows a rationale is enough to report a
            // permanent denial.
            for (String permission : permissions) {
                // Skips permissions that were granted or that are missing from the result map.
                if (!Boolean.FALSE.equals(result.get(permission))) {
                    continue;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                    permanentlyDenied = true;
                    break;
                }
            }
            BaseActivity.PermissionListener listener = host.permissionListener;
            if (permanentlyDenied) {
                if (listener != null) {
                    listener.onPermanentlyDenied();
                }
                return;
            }
            if (listener != null) {
                listener.onDenied();
            }
            return;
        }
        BaseActivity.PermissionListener listener = host.permissionListener;
        if (listener != null) {
            listener.onGranted();
        }
    }
}
