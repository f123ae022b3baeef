/*
 * Factory that turns a hybrid private-key proto into a decrypting primitive. It parses the private
 * part and the public part with separate parsers and passes the public key's params size to
 * HybridDecryptWrapper.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public final class HybridDecryptFactory extends PrimitiveCreator {
   public HybridDecryptFactory() {
      super(HybridDecryptPrimitive.class);
   }

   @Override
   public final Object createPrimitive(Object key) throws GeneralSecurityException {
      // Any other key type fails this cast with ClassCastException.
      HybridPrivateKeyProto keyProto = (HybridPrivateKeyProto)key;
      HybridPrivateKey privateKey = (HybridPrivateKey)new PrivateKeyParser().parseKeyOf(keyProto.getPrivateKey(), HybridPrivateKey.class);
      HybridKeyPrimitive publicKey = (HybridKeyPrimitive)new PublicKeyParser().parseKeyOf(keyProto.getPublicKey(), HybridKeyPrimitive.class);
      // The size comes from the public key's params, not from the private key.
      return new HybridDecryptWrapper(privateKey, publicKey, keyProto.getPublicKey().getParams().getSize());
   }
}
