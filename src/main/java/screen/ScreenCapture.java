package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view into a bitmap of the given height and width. */
public final class ScreenCapture {
    /**
     * Height comes before width here, the reverse of createBitmap; the view is drawn unscaled.
     */
    public static Bitmap capture(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
