/*
 * Lite message with an int format and a key-value byte sequence, plus one registered default
 * instance. dispatch answers the runtime's numbered requests for message info, new instances,
 * builders and the default. parseFrom decodes bytes against that default using the given registry.
 */
package app.crypto;

public final class EciesParams extends LiteMessage implements LiteMessageOrBuilder {
   private static final EciesParams DEFAULT_INSTANCE;
   /**
    * Starts at 0, which is also the value clearFormat restores.
    */
   private int format_ = 0;
   private ByteSequence keyValue_;

   static {
      EciesParams instance = new EciesParams();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefaultInstance(EciesParams.class, instance);
   }

   public EciesParams() {
      ByteSequence empty = ByteSequence.EMPTY;
      // The key value starts empty rather than null.
      this.keyValue_ = empty;
   }

   @Override
   public final Object dispatch(int method) {
      // Request numbers are one-based here. So 1 reports initialised, 3 builds the message info as
      // a NotebookFragment over the default, 4 makes a new message, 5 a builder and 6 the default.
      // All others return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] fieldInfo = new Object[]{"", ""};
         return new NotebookFragment(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
         return new EciesParams();
      case 4:
         return new EciesParamsBuilder(0);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static EciesParamsBuilder newBuilder() {
      return (EciesParamsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static EciesParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Uses partial parsing from the default instance; the code adds no check of its own after
    * decoding.
    */
   public static EciesParams parseFrom(ByteSequence data, ParseRegistry registry) {
      return (EciesParams)LiteMessage.parsePartial(DEFAULT_INSTANCE, data, registry);
   }

   public static void clearFormat(EciesParams message) {
      message.format_ = 0;
   }

   public static void setKeyValue(EciesParams message, ByteStringBase keyValue) {
      message.keyValue_ = keyValue;
   }

   public final int getFormat() {
      return this.format_;
   }

   public final ByteSequence getKeyValue() {
      return this.keyValue_;
   }
}
