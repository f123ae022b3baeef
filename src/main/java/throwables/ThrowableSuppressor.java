package throwables;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

/**
 * Class representing a throwable suppressor with methods for adding suppressed throwable objects.
 */
public class ThrowableSuppressor {

    /**
     * Adds the specified throwable exception as a suppressed exception to the specified throwable cause.
     *
     * @param cause The primary throwable cause.
     * @param exception The throwable exception to be added as a suppressed exception
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Null checks sit inside the try, so their failures are rethrown unchanged.
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method it = AddSuppressedHolder.addSuppressedMethod;
            // Null when the running platform's Throwable has no addSuppressed(Throwable); the call
            // then does nothing.
            if (it != null) {
                it.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Rethrows without wrapping; a failure inside addSuppressed arrives as
            // InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable it) throws T {
        throw (T) it;
    }

    /**
     * Class for holding the Throwable.addSuppressed method.
     */
    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;

            Method found = null;
            for (int index = 0; index < length; index++) {
                Method it = throwableMethods[index];
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    Object singleParameter = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    // Only the single-parameter overload that takes Throwable is accepted.
                    if (Intrinsics.areEqual(singleParameter, Throwable.class)) {
                        found = it;
                        break;
                    }
                }
            }

            addSuppressedMethod = found;

            // Also searches for getSuppressed; the result is not kept.
            int suppressedIndex = 0;
            int methodCount = throwableMethods.length;
            while (suppressedIndex < methodCount
                    && !Intrinsics.areEqual(throwableMethods[suppressedIndex].getName(), "getSuppressed")) {
                suppressedIndex++;
            }
        }
    }
}
