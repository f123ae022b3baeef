/*
 * Draws an animated loading indicator. The view reads styling attributes into an ArcConfig, sets
 * an ArcDrawable built from that config as its background, and starts it during construction. The
 * drawable copies speed, padding, stroke width and the colors reference from the config once, in
 * its constructor, so config fields reassigned later do not reach it. While running, frameTicker
 * reschedules itself on the drawable every 16 ms, advancing the angle and invalidating. draw then
 * paints up to four colored quarter arcs on two concentric rings turning in opposite directions.
 * The view's start, stop and isRunning forward to the drawable.
 */
package com.brimenex.www.upscsyllabustracker.simpleloader.supporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.lang.ref.WeakReference;

import mapping.ArcStyleMapper;

import arc.ArcConfig;

public class SimpleArcLoader extends View implements Animatable {
    /**
     * Zero; it serves as the reset angle, as a zero offset in draw, and as the index of the color
     * kept for style 1.
     */
    public static final int DEFAULT_INDEX;
    public ArcDrawable drawable;

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArcConfig config = new ArcConfig(this.getContext());
        // getIndexCount covers only attributes actually set, so the loop visits just those and
        // unset ones keep the ArcConfig defaults.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ArcLoader);
        int position = 0;
        while(true) {
            if (position >= array.getIndexCount()) {
                // The drawable is built only after every attribute is read, so all config changes
                // must happen before this point.
                array.recycle();
                this.setBackgroundDrawable(this.drawable = new ArcDrawable(config, this));
                this.start();
                return;
            }

            int index = array.getIndex(position);
            String value;
            // Index 3 holds a style number, parsed and used as a position in the array from
            // ArcStyleMapper.styleFromIndex(2); a non-numeric value throws NumberFormatException
            // and an out-of-range number throws ArrayIndexOutOfBoundsException.
            if (index == 3) {
                value = array.getString(3);
                config.style = ArcStyleMapper.styleFromIndex(2)[Integer.parseInt(value)];
            }

            if (index == 0) {
                // Index 0 names an integer-array resource of colors; an empty array is ignored,
                // keeping the default colors.
                int resourceId = array.getResourceId(0, 0);
                if (resourceId != 0) {
                    int[] colors = this.getContext().getResources().getIntArray(resourceId);
                    if (colors.length > 0) {
                        config.colors = colors;
                    }
                }
            }

            if (index == 2) {
                value = array.getString(2);
                if (value != null) {
                    // Speed levels become degrees added per frame: 0 gives 1, 1 gives 5, 2 gives
                    // 10, and any other level keeps the configured speed; at 10 degrees every 16
                    // ms a full turn takes 36 frames, about 0.6 s.
                    int speedLevel = Integer.parseInt(value);
                    if (speedLevel != 0) {
                        switch (speedLevel) {
                            case 1:
                                config.speed = 5;
                                break;
                            case 2:
                                config.speed = 10;
                            default:
                                break;
                        }
                    } else {
                        config.speed = 1;
                    }
                }
            }

            if (index == 1) {
                // The padding dimension is read in pixels and truncated to an int.
                config.padding = (int) array.getDimension(1, 5.0F);
            }

            if (index == 4) {
                // Stroke width falls back to the config's current value.
                config.strokeWidth = (int) array.getDimension(4, config.strokeWidth);
            }

            ++position;
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }

    public final boolean isRunning() {
        ArcDrawable current = this.drawable;
        // Reports false while no drawable exists.
        return current != null ? current.running : false;
    }

    public final void start() {
        ArcDrawable current = this.drawable;
        if (current != null) {
            current.start();
        }

    }

    public final void stop() {
        ArcDrawable current = this.drawable;
        if (current != null) {
            current.stop();
        }

    }

    /**
     * Paints two counter-rotating rings of colored quarter arcs, sized from the host view, and
     * drives its own frame loop through drawable scheduling.
     */
    public static final class ArcDrawable extends Drawable implements Animatable {
        // Advances the rotation angle and reschedules itself about every 16 ms.
        public final Runnable frameTicker = new Runnable() {
            public final void run() {
                ArcDrawable owner = ArcDrawable.this;
                // The angle wraps to 0 once it passes 360; at speed 5 it runs 355, 360, then 365
                // resets to 0.
                owner.angle = owner.angle + owner.speed;
                if (owner.angle > 360) {
                    owner.angle = SimpleArcLoader.DEFAULT_INDEX;
                }

                // Each run posts itself again before invalidating, and stop removes the pending
                // post to end the loop.
                owner.scheduleSelf(this, SystemClock.uptimeMillis() + (long)16);
                ArcDrawable.this.invalidateSelf();
            }
        };
        public Paint paint;
        public ArcConfig config;
        /**
         * draw reads the host view's size through this reference and paints nothing once it is
         * cleared.
         */
        public WeakReference<View> viewRef;
        public int strokeWidth;
        public int padding;
        public int speed;
        public int[] colors;
        public boolean running;
        public int angle;

        public ArcDrawable(ArcConfig config, View view) {
            this.config = config;
            this.viewRef = new WeakReference<>(view);
            this.strokeWidth = this.config.strokeWidth;
            this.padding = this.config.padding;
            this.colors = this.config.colors;
            this.speed = this.config.speed;
            (this.paint = new Paint()).setAntiAlias(true);
            this.paint.setStrokeWidth((float)this.strokeWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            // With style 1 and several colors, only the first color is kept and doubled; draw then
            // paints just two quarters, both in that color.
            if (this.config.style == 1 && this.colors.length > 1) {
                int[] sameColors;
                (sameColors = new int[2])[0] = sameColors[1] = this.colors[SimpleArcLoader.DEFAULT_INDEX];
                this.colors = sameColors;
            }

        }

        public final void setAlpha(int alpha) {
        }

        public final void setColorFilter(ColorFilter filter) {
        }

        public final int getOpacity() {
            return 0;
        }

        public final void draw(Canvas canvas) {
            View view;
            if ((view = this.viewRef.get()) != null) {
                int width = view.getWidth();
                int height = view.getHeight();
                // E.g. a 200×200 view with stroke 4 and padding 5 gives offset 13 and an inner
                // rect of (13,13)-(187,187); the outer rect sits one stroke in, at
                // (4,4)-(196,196).
                float offset = (float)(this.strokeWidth * 2 + this.padding);
                RectF innerRect = new RectF(offset + (float)SimpleArcLoader.DEFAULT_INDEX, offset + (float)SimpleArcLoader.DEFAULT_INDEX, (float)(width - this.strokeWidth * 2 - this.padding) - (float)SimpleArcLoader.DEFAULT_INDEX, (float)(height - this.strokeWidth * 2 - this.padding) - (float)SimpleArcLoader.DEFAULT_INDEX);
                offset = (float)this.strokeWidth;
                RectF outerRect = new RectF((float)SimpleArcLoader.DEFAULT_INDEX + offset + (float)SimpleArcLoader.DEFAULT_INDEX, (float)SimpleArcLoader.DEFAULT_INDEX + offset + (float)SimpleArcLoader.DEFAULT_INDEX, (float)(width - this.strokeWidth) - (float)SimpleArcLoader.DEFAULT_INDEX, (float)(height - this.strokeWidth) - (float)SimpleArcLoader.DEFAULT_INDEX);

                // The inner ring turns forward and the outer ring backward, one quarter per color.
                for(int quarter = 0; quarter < Math.min(this.colors.length, 4); ++quarter) {
                    // At angle 30, the second color spans 120–210 degrees on the inner ring and
                    // 60–150 on the outer; colors beyond the fourth are never drawn.
                    int startAngle = 90 * quarter;
                    this.paint.setColor(this.colors[quarter]);
                    canvas.drawArc(innerRect, (float)(startAngle + this.angle), 90.0F, false, this.paint);
                    canvas.drawArc(outerRect, (float)(startAngle - this.angle), 90.0F, false, this.paint);
                }

            }
        }

        public final void start() {
            // The running guard keeps repeated start calls from scheduling the ticker again.
            if (!this.running) {
                this.running = true;
                this.scheduleSelf(this.frameTicker, SystemClock.uptimeMillis() + (long)16);
                this.invalidateSelf();
            }

        }

        public final void stop() {
            if (this.running) {
                this.running = false;
                // The angle is kept, so the next start resumes from where the rings stopped.
                this.unscheduleSelf(this.frameTicker);
                this.invalidateSelf();
            }

        }

        public final boolean isRunning() {
            return this.running;
        }
    }
}
