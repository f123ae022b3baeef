/*
 * Keeps named settings in a HashMap, guarded by this object's monitor. The initialized flag
 * decides whether a stored value is read or replaced by the default.
 */
package settings;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Settings2 {
    public final HashMap<String, Object> values = new HashMap<>();

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final boolean isAssetOnlyUpdates() {
        synchronized (this) {
            // Until initialized, the stored value is reset to the default.
            if (!initialized.get()) {
                // This lock is the monitor already held by the outer block, so Java's reentrant
                // locking lets the thread pass without blocking.
                synchronized (this) {
                    values.put("assetOnlyUpdates", Boolean.FALSE);
                }
            }
            final Object assetOnlyUpdates = values.get("assetOnlyUpdates");
            // A missing or non-Boolean entry makes the method return false.
            if (!(assetOnlyUpdates instanceof Boolean)) {
                return false;
            }
            return (Boolean) assetOnlyUpdates;
        }
    }
}
