package app.crypto;

public final class EciesPublicKeyBuilder extends ProtoBuilder implements LiteMessageOrBuilder {
   public EciesPublicKeyBuilder() {
      super(EciesPublicKeyData.getDefaultInstance());
   }

   public EciesPublicKeyBuilder(int ignored) {
      super(EciesPublicKeyData.getDefaultInstance());
   }
}
