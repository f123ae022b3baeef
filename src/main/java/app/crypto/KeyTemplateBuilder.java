/*
 * Builder for the Tink KeyTemplate message, started from its default instance. Both constructors
 * are the same and ignore the int argument.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class KeyTemplateBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public KeyTemplateBuilder() {
      super(com.google.crypto.tink.proto.KeyTemplate.getDefaultInstance());
   }

   public KeyTemplateBuilder(int ignored) {
      super(com.google.crypto.tink.proto.KeyTemplate.getDefaultInstance());
   }
}
