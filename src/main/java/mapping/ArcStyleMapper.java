package mapping;

/** Maps the arc loader's "style" attribute to a style code. */
public final class ArcStyleMapper {
    /** The style codes 0..count-1, indexed by the attribute's number. */
    public static int[] styleFromIndex(int count) {
        int[] styles = new int[count];
        for (int i = 0; i < count; i++) {
            styles[i] = i;
        }
        return styles;
    }
}
