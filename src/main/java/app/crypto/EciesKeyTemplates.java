/*
 * Builds serialized key-data protos for ECIES AEAD HKDF private keys by nesting messages from the
 * inside out. A key message (fixed curve, fixed hash and the key bytes) and a public key wrapping
 * the given key data go into a key pair carrying the version. That key pair becomes the params of
 * a private key, whose bytes end up as the value of a KeyDataProto with a fixed type URL and the
 * given material type. The static block builds three templates but keeps only the first.
 */
package app.crypto;

@Deprecated
public final class EciesKeyTemplates {
   /**
    * Built with version 3, the primary curve data, material type 3 and empty key bytes.
    */
   public static final KeyDataProto template;

   static {
      byte[] emptyKeyValue = new byte[0];
      KeyDataProto primaryKeyData = CurveTypes.primary;
      template = createKeyTemplate(3, primaryKeyData, 3, emptyKeyValue);
      // This result and the next are built and then discarded; only the first one is stored.
      createKeyTemplate(4, primaryKeyData, 5, emptyKeyValue);
      createKeyTemplate(3, CurveTypes.secondary, 3, emptyKeyValue);
   }

   /**
    * The keyData argument ends up inside the public key message, not as the returned KeyDataProto
    * itself.
    */
   public static KeyDataProto createKeyTemplate(int version, KeyDataProto keyData, int keyMaterialType, byte[] keyValue) {
      ProtoBuilder privateKeyBuilder = EciesPrivateKeyProto.newBuilder();
      ProtoBuilder keyMessageBuilder = EciesKeyMessage.newBuilder();
      // This guard appears before every setter: once a builder has been built, it copies its
      // message first, so messages built earlier are not changed by later edits.
      if (keyMessageBuilder.built) {
         keyMessageBuilder.copyOnWrite();
         keyMessageBuilder.built = false;
      }
      // The curve and hash type are fixed by the setters and do not depend on any argument.
      EciesKeyMessage.setCurve((EciesKeyMessage)keyMessageBuilder.message);
      if (keyMessageBuilder.built) {
         keyMessageBuilder.copyOnWrite();
         keyMessageBuilder.built = false;
      }
      EciesKeyMessage.setHashType((EciesKeyMessage)keyMessageBuilder.message);
      ByteStringBase keyBytes = ByteSequence.copyFrom(keyValue, 0, keyValue.length);
      if (keyMessageBuilder.built) {
         keyMessageBuilder.copyOnWrite();
         keyMessageBuilder.built = false;
      }
      EciesKeyMessage.setKeyValue((EciesKeyMessage)keyMessageBuilder.message, keyBytes);
      EciesKeyMessage keyMessage = (EciesKeyMessage)keyMessageBuilder.build();
      ProtoBuilder publicKeyBuilder = EciesPublicKeyProto.newBuilder();
      if (publicKeyBuilder.built) {
         publicKeyBuilder.copyOnWrite();
         publicKeyBuilder.built = false;
      }
      EciesPublicKeyProto.setKeyData((EciesPublicKeyProto)publicKeyBuilder.message, keyData);
      EciesPublicKeyProto publicKey = (EciesPublicKeyProto)publicKeyBuilder.build();
      ProtoBuilder keyPairBuilder = EciesKeyPair.newBuilder();
      if (keyPairBuilder.built) {
         keyPairBuilder.copyOnWrite();
         keyPairBuilder.built = false;
      }
      EciesKeyPair.setPrivateKey((EciesKeyPair)keyPairBuilder.message, keyMessage);
      if (keyPairBuilder.built) {
         keyPairBuilder.copyOnWrite();
         keyPairBuilder.built = false;
      }
      EciesKeyPair.setPublicKey((EciesKeyPair)keyPairBuilder.message, publicKey);
      if (keyPairBuilder.built) {
         keyPairBuilder.copyOnWrite();
         keyPairBuilder.built = false;
      }
      // The version argument is stored only on the key pair.
      EciesKeyPair.setVersion((EciesKeyPair)keyPairBuilder.message, version);
      EciesKeyPair keyPair = (EciesKeyPair)keyPairBuilder.build();
      if (privateKeyBuilder.built) {
         privateKeyBuilder.copyOnWrite();
         privateKeyBuilder.built = false;
      }
      EciesPrivateKeyProto.setParams((EciesPrivateKeyProto)privateKeyBuilder.message, keyPair);
      MessageBase privateKey = (EciesPrivateKeyProto)privateKeyBuilder.build();
      KeyDataBuilder keyDataBuilder = KeyDataProto.newBuilder();
      new ProtoFactory();
      // Every template from this method carries the same type URL; only the material type and the
      // nested contents differ.
      keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
      keyDataBuilder.setKeyMaterialType(keyMaterialType);
      // The whole nested private key is serialized and becomes the key data's value.
      keyDataBuilder.setValue(privateKey.toByteString());
      return (KeyDataProto)keyDataBuilder.build();
   }
}
