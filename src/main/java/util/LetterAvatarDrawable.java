/*
 * Paints a filled circle sized to the drawable's bounds and a centred white letter whose size
 * follows the circle. Instances come only from the nested builder, and alpha and the colour filter
 * apply to both paints.
 */
package util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A round avatar: one letter in white on a coloured circle. */
public final class LetterAvatarDrawable extends Drawable {
    private final String letter;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterAvatarDrawable(String letter, int color) {
        this.letter = letter;
        circlePaint.setColor(color);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public static final class LetterDrawableBuilder {
        public LetterAvatarDrawable build(String letter, int color) {
            return new LetterAvatarDrawable(letter, color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius is half the shorter side: bounds of 100 by 60 give a circle of radius 30
        // centred in them.
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, circlePaint);
        textPaint.setTextSize(r);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // For example, ascent -22 and descent 6 put it 8 pixels below centre, which centres the
        // glyph vertically.
        canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
