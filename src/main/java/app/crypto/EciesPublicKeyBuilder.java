/*
 * Builder for the Tink EciesAeadHkdfPublicKey message, started from that message's default
 * instance. Both constructors behave the same and ignore the int argument.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class EciesPublicKeyBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public EciesPublicKeyBuilder() {
      super(com.google.crypto.tink.proto.EciesAeadHkdfPublicKey.getDefaultInstance());
   }

   public EciesPublicKeyBuilder(int ignored) {
      super(com.google.crypto.tink.proto.EciesAeadHkdfPublicKey.getDefaultInstance());
   }
}
