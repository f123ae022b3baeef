/*
 * Builder for EciesKeyMessage that starts from the message's shared default instance. Both
 * constructors do the same thing and ignore the int argument.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class EciesPrivateKeyBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public EciesPrivateKeyBuilder() {
      super(EciesKeyMessage.getDefaultInstance());
   }

   public EciesPrivateKeyBuilder(int ignored) {
      super(EciesKeyMessage.getDefaultInstance());
   }
}
