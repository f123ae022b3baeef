/*
 * Protobuf-lite message with three fields: a curve number, a hash-type number and key bytes. It
 * has one shared default instance, and dynamicMethod answers the runtime's requests for message
 * info, new instances, builders and that default. The static setters write raw numbers. getCurve
 * and getHashType translate those stored numbers to a different numbering and turn any value they
 * do not recognise into 1.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class EciesKeyMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /**
    * Shared empty instance; builders start from it, and getDefaultInstance and getDefault both
    * return it.
    */
   private static final EciesKeyMessage DEFAULT_INSTANCE;
   private int curve_;
   private int hashType_;
   private ByteString keyValue_;

   static {
      // The instance must be registered before any builder or parse asks the runtime for this
      // class's default.
      EciesKeyMessage instance = new EciesKeyMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(EciesKeyMessage.class, instance);
   }

   public EciesKeyMessage() {
      // The key value starts as the empty ByteString, so getKeyValue never returns null for a
      // fresh message.
      ByteString empty = ByteString.EMPTY;
      this.keyValue_ = empty;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Dispatches on the ordinal of the protobuf MethodToInvoke enum. Ordinal 0 reports the
      // message as initialised, 2 builds the message info, 3 makes a new instance, 4 makes a
      // builder and 5 gives the default. Every other ordinal, including 1, returns null.
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         Object[] fieldInfo = new Object[]{"", "", ""};
         return newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
         return new EciesKeyMessage();
      case 4:
         return new EciesPrivateKeyBuilder(0);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static EciesPrivateKeyBuilder newBuilder() {
      return (EciesPrivateKeyBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static EciesKeyMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static EciesKeyMessage getDefault() {
      return DEFAULT_INSTANCE;
   }

   public static void setKeyValue(EciesKeyMessage message, ByteString keyValue) {
      message.keyValue_ = keyValue;
   }

   /**
    * Always stores the raw value 2, which getCurve reports as 4.
    */
   public static void setCurve(EciesKeyMessage message) {
      message.curve_ = 2;
   }

   /**
    * Always stores the raw value 3, which getHashType reports as 5.
    */
   public static void setHashType(EciesKeyMessage message) {
      message.hashType_ = 3;
   }

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   /**
    * Maps stored values 0, 2, 3, 4 and 5 to 2, 4, 5, 6 and 7. Stored 1 is not matched, so it falls
    * through to 0 and comes back as 1, just like any out-of-range value.
    */
   public final int getCurve() {
      int rawCurve = this.curve_;
      byte result;
      if(rawCurve != 0) {
         if(rawCurve != 2) {
            if(rawCurve != 3) {
               if(rawCurve != 4) {
                  if(rawCurve != 5) {
                     result = 0;
                  } else {
                     result = 7;
                  }
               } else {
                  result = 6;
               }
            } else {
               result = 5;
            }
         } else {
            result = 4;
         }
      } else {
         result = 2;
      }

      // A zero here means no branch matched, so unrecognised values come back as 1.
      if(result == 0) {
         result = 1;
      }

      return result;
   }

   /**
    * Adds two to every stored value from 0 to 5, giving 2 to 7. Any other value, such as 9, leads
    * to 0 and is returned as 1.
    */
   public final int getHashType() {
      int rawHashType = this.hashType_;
      byte result;
      if(rawHashType != 0) {
         if(rawHashType != 1) {
            if(rawHashType != 2) {
               if(rawHashType != 3) {
                  if(rawHashType != 4) {
                     if(rawHashType != 5) {
                        result = 0;
                     } else {
                        result = 7;
                     }
                  } else {
                     result = 6;
                  }
               } else {
                  result = 5;
               }
            } else {
               result = 4;
            }
         } else {
            result = 3;
         }
      } else {
         result = 2;
      }

      if(result == 0) {
         result = 1;
      }

      return result;
   }
}
