/*
 * Adapts a java.util.Random supplied by a subclass to RandomSource.
 */
package random;

import java.util.Random;

public abstract class JavaRandom extends RandomSource {

    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
