package mapping;

/** The arc loader's styles, numbered from 1, in the order a layout's arc_style index picks them. */
public final class ArcStyleMapper {
    /**
     * A count of 3 gives {1, 2, 3}. A count of 0 gives an empty array, and a negative count throws
     * NegativeArraySizeException.
     */
    public static int[] styleFromIndex(int count) {
        int[] styles = new int[count];
        for (int i = 0; i < count; i++) {
            styles[i] = i + 1;
        }
        return styles;
    }
}
