package arc;

import android.content.Context;
import android.graphics.Color;

/** Settings of the arc loader: four ring colours, speed in degrees per frame, padding and stroke in pixels. */
public final class ArcConfig {
    public int[] colors = {Color.parseColor("#F90101"), Color.parseColor("#0266C8"), Color.parseColor("#F2B50F"), Color.parseColor("#00933B")};
    public int style = 0;
    public int speed = 5;
    public int padding = 5;
    public int strokeWidth;

    public ArcConfig(Context context) {
        strokeWidth = (int) (4 * context.getResources().getDisplayMetrics().density);
    }
}
