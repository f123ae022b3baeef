/*
 * Picks the preferred layer type by platform level: 2 from API 21 upward, otherwise 1.
 */
package app.reveal;

import android.os.Build;

public final class RevealConstants {
    public static final int preferredLayerType = (Build.VERSION.SDK_INT >= 21) ? 2 : 1;

}
