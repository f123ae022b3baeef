package util;

import java.util.Random;

/** Colours for the letter avatars. */
public final class ColorUtils {
    /**
     * One generator shared by all callers.
     */
    public static final ColorGenerator generator = new ColorGenerator();

    /** Hands out colours from a fixed palette in random order. */
    public static final class ColorGenerator {
        private static final int[] PALETTE = {0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
                0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffa1887f, 0xff90a4ae};
        private final Random random = new Random();

        public int nextColor() {
            // Colours repeat freely, so two avatars can get the same one. Each entry is ARGB with
            // full alpha.
            return PALETTE[random.nextInt(PALETTE.length)];
        }
    }
}
