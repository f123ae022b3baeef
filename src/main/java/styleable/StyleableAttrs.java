package styleable;

import com.brimenex.www.upscsyllabustracker.R;

/** Attribute sets of the app's custom views. */
public final class StyleableAttrs {
    /** SimpleArcLoader: colors, margin, speed, style, thickness (indices 0..4). */
    public static final int[] ArcLoader = R.styleable.ArcLoader;
}
