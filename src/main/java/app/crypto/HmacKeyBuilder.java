/*
 * Builder for the Tink HmacKey message, started from its default instance. Both constructors are
 * the same and ignore the int argument.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class HmacKeyBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public HmacKeyBuilder() {
      super(com.google.crypto.tink.proto.HmacKey.getDefaultInstance());
   }

   public HmacKeyBuilder(int ignored) {
      super(com.google.crypto.tink.proto.HmacKey.getDefaultInstance());
   }
}
