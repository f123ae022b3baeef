package app.crypto;

public final class EciesPrivateKeyBuilder extends ProtoBuilder implements LiteMessageOrBuilder {
   public EciesPrivateKeyBuilder() {
      super(EciesKeyMessage.getDefaultInstance());
   }

   public EciesPrivateKeyBuilder(int ignored) {
      super(EciesKeyMessage.getDefaultInstance());
   }
}
