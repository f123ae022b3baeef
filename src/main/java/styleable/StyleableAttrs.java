package styleable;

import com.brimenex.www.upscsyllabustracker.R;

/** Attribute sets read from layouts by the app's custom views. */
public final class StyleableAttrs {
    /** SimpleArcLoader: arc_colors, arc_margin, arc_speed, arc_style, arc_thickness (indices 0 to 4). */
    public static final int[] ArcLoader = R.styleable.ArcLoader;
}
