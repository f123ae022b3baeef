/*
 * Abstract source of ints with a shared default instance whose nextInt2 draws from the SECURE
 * Kotlin Random.
 */
package random;

import java.io.Serializable;

public abstract class RandomSource {

    public static final DefaultRandom Companion = new DefaultRandom();

    public static final kotlin.random.Random SECURE = new throwables.ThrowableSuppressor().createStrategy();

    public abstract int nextInt2();

    public static final class DefaultRandom extends RandomSource implements Serializable {

        @Override
        public final int nextInt2() {
            return RandomSource.SECURE.nextInt();
        }

        /**
         * Serialization writes the Serialized marker in place of this object. Its readResolve
         * returns Companion, so deserializing gives back the shared instance rather than a new
         * DefaultRandom.
         */
        private final Object writeReplace() {
            return Serialized.INSTANCE;
        }

        public static final class Serialized implements Serializable {

            public static final Serialized INSTANCE = new Serialized();

            private final Object readResolve() {
                return RandomSource.Companion;
            }
        }
    }

}
