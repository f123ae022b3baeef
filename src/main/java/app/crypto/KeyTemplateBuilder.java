package app.crypto;

public final class KeyTemplateBuilder extends ProtoBuilder implements LiteMessageOrBuilder {
   public KeyTemplateBuilder() {
      super(KeyTemplateMessage.getDefaultInstance());
   }

   public KeyTemplateBuilder(int ignored) {
      super(KeyTemplateMessage.getDefaultInstance());
   }
}
