package app.crypto;

public final class HmacKeyBuilder extends ProtoBuilder implements LiteMessageOrBuilder {
   public HmacKeyBuilder() {
      super(HmacKeyMessage.getDefaultInstance());
   }

   public HmacKeyBuilder(int ignored) {
      super(HmacKeyMessage.getDefaultInstance());
   }
}
