/*
 * Key factory for XChaCha20-Poly1305 keys. It parses key formats from bytes with an empty
 * registry. It makes each key from a cleared version and 32 random bytes, and offers two named
 * templates built on the default format.
 */
package app.crypto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class XChaChaKeyManager extends KeyFactoryBase {
   public XChaChaKeyManager() {
      super(XChaChaKeyFormat.class);
   }

   @Override
   public final KeyMessage parseKey(ByteSequence serialized) {
      ParseRegistry registry = ParseRegistry.getEmptyRegistry();
      return XChaChaKeyFormat.parseFrom(serialized, registry);
   }

   @Override
   public final Object createKey(KeyMessage format) {
      // Nothing from the format shapes the key; every key gets 32 fresh random bytes.
      XChaChaKeyFormat keyFormat = (XChaChaKeyFormat)format;
      ProtoBuilder keyBuilder = XChaChaKey.newBuilder();
      if (keyBuilder.built) {
         keyBuilder.copyOnWrite();
         keyBuilder.built = false;
      }
      // The version is cleared before the key bytes are set.
      XChaChaKey.clearVersion((XChaChaKey)keyBuilder.message);
      byte[] keyBytes = RandomBytesGenerator.randomBytes(32);
      ByteStringBase keyValue = ByteSequence.copyFrom(keyBytes, 0, keyBytes.length);
      if (keyBuilder.built) {
         keyBuilder.copyOnWrite();
         keyBuilder.built = false;
      }
      XChaChaKey.setKeyValue((XChaChaKey)keyBuilder.message, keyValue);
      return (XChaChaKey)keyBuilder.build();
   }

   @Override
   public final Map keyTemplates() {
      // Both templates use the default format and differ only in the first KeyFactoryEntry
      // argument, 1 or 3.
      HashMap templates = new HashMap<>();
      KeyFactoryEntry entry = new KeyFactoryEntry(1, XChaChaKeyFormat.getDefaultInstance());
      templates.put("XCHACHA20_POLY1305", entry);
      entry = new KeyFactoryEntry(3, XChaChaKeyFormat.getDefaultInstance());
      templates.put("XCHACHA20_POLY1305_RAW", entry);
      // Callers get a read-only view, so the template map cannot be changed.
      return Collections.unmodifiableMap(templates);
   }

   /**
    * Only casts the format, so a wrong type throws ClassCastException and no other check runs.
    */
   @Override
   public final void validateKey(KeyMessage format) {
      XChaChaKeyFormat keyFormat = (XChaChaKeyFormat)format;
   }
}
