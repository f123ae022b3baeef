/*
 * Wrapper factory that names HybridKeyPrimitive as both its primitive class and its key class. It
 * wraps a set of primitives in a LoggingPrimitive.
 */
package app.crypto;

import java.util.logging.Logger;

public final class LoggingPrimitiveWrapper implements WrapperFactory {
   public static final Logger LOGGER;

   static {
      LOGGER = Logger.getLogger(LoggingPrimitiveWrapper.class.getName());
   }

   @Override
   public final Class getPrimitiveClass() {
      return HybridKeyPrimitive.class;
   }

   /**
    * Builds a new wrapper on each call around the primitives passed in.
    */
   @Override
   public final Object wrap(app.shared.TaskArgs primitives) {
      return new LoggingPrimitive(primitives);
   }

   @Override
   public final Class getKeyClass() {
      return HybridKeyPrimitive.class;
   }
}
