package arc;

import android.content.Context;
import android.graphics.Color;

/** A SimpleArcLoader's settings; these defaults hold where its layout sets no attribute. */
public class ArcConfig {
    public int style = 2;
    public int[] colors = {Color.parseColor("#F44336"), Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"), Color.parseColor("#FFC107")};
    public int speed = 5;
    public int padding;
    public int strokeWidth;

    public ArcConfig(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Dip to pixels, truncated: at density 2.75 padding is 13 and strokeWidth is 11.
        padding = (int) (5 * density);
        strokeWidth = (int) (4 * density);
    }
}
