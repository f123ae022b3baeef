/*
 * Holds AES settings and uses them to turn a passphrase into a key and run a cipher, and also
 * looks up the server base URL. CipherConfig.createDefaults fills in the algorithm names and
 * parameters, and create then adds the SecureRandom and IvParameterSpec built from the caller's
 * vector, so instances used for encrypt or decryptSecret should come from create. Both cipher
 * methods derive the key the same way: digestToChars hashes the passphrase and Base64-encodes the
 * hash, deriveKey runs that text through PBKDF2 with the salt, and the key drives an AES/CBC
 * cipher with the shared IV.
 */
package app.support;

import android.content.Context;
import android.util.Base64;

import com.brimenex.www.upscsyllabustracker.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiConfig {
    /**
     * Mutable settings read by every ApiConfig method; random and ivSpec stay null until create
     * sets them, since createDefaults leaves them unset.
     */
    public static final class CipherConfig {
        public byte[] iv;
        public String passphrase;
        public String salt;
        public int keySize;
        public String cipherAlgorithm;
        public String charsetName;
        public int iterations;
        public String digestAlgorithm;
        public String transformation;
        public String randomAlgorithm;
        public String keyFactoryAlgorithm;
        public int base64Flags;
        public SecureRandom random;
        public IvParameterSpec ivSpec;

        /**
         * keySize is in bits, so 128 gives a 16-byte AES key, and 1 iteration means PBKDF2 applies
         * its HMAC once per output block. The vector is stored as given, and its length is checked
         * only when the cipher is initialised, where AES/CBC needs 16 bytes.
         */
        public static CipherConfig createDefaults(byte[] initializationVector) {
            CipherConfig config = new CipherConfig();
            config.iv             = initializationVector;
            config.passphrase     = "Key";
            config.salt           = "Salt";
            config.keySize        = 128;
            config.iterations     = 1;

            config.cipherAlgorithm   = "AES";
            config.digestAlgorithm   = "SHA1";
            config.keyFactoryAlgorithm = "PBKDF2WithHmacSHA1";
            config.transformation    = "AES/CBC/PKCS5Padding";
            config.randomAlgorithm   = "SHA1PRNG";
            config.base64Flags    = Base64.DEFAULT;
            config.charsetName     = "UTF8";
            return config;
        }
    }

    /**
     * Any failure in decoding, key derivation or decryption, such as a wrong-length IV or bad
     * padding, is printed and reported as null, so callers must check for null.
     */
    public final String decryptSafely() {
        try {
            return decryptSecret();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public final CipherConfig settings;

    /**
     * The settings object is kept by reference, so later changes to its fields affect this
     * instance.
     */
    public ApiConfig(CipherConfig settings) {
        this.settings = settings;
    }

    /**
     * Returns null only when the SHA1PRNG algorithm is unavailable; any other exception from
     * building the IV spec propagates to the caller.
     */
    public static ApiConfig create(byte[] initVector) {
        try {
            CipherConfig settings = CipherConfig.createDefaults(initVector);

            settings.random = SecureRandom.getInstance(settings.randomAlgorithm);
            settings.ivSpec = new IvParameterSpec(settings.iv);

            return new ApiConfig(settings);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decrypts the embedded ciphertext.
     */
    public final String decryptSecret()
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
               InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
               BadPaddingException, IllegalBlockSizeException,
               NoSuchPaddingException
    {
        // The ciphertext is decoded with the same flags that encrypt uses for encoding, so output
        // from encrypt under the same settings can be decoded this way.
        final byte[] ciphertext =
            Base64.decode(
                "eKSSyyiE91Lp/aF2hIsy144Fa9LYI75eAkDdH6Z9HxPtNvy/FmTZhE/" +
                "sOjzj7RLR",
                settings.base64Flags
            );
        // The key is derived again on every call; nothing is cached between decryptSecret and
        // encrypt.
        final SecretKeySpec keySpec = deriveKey(digestToChars(settings.passphrase));
        final Cipher cipher = Cipher.getInstance(settings.transformation);

        // The IV comes from settings, so decryption succeeds only for data encrypted with the same
        // vector, passphrase and salt; a mismatch usually shows up as BadPaddingException in
        // doFinal.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, settings.ivSpec, settings.random);

        final byte[] plaintext = cipher.doFinal(ciphertext);
        return new String(plaintext);
    }

    /**
     * Encrypts the given plaintext using the key.
     */
    public final String encrypt(String plaintext)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
               InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
               BadPaddingException, IllegalBlockSizeException,
               NoSuchPaddingException
    {
        // The key is derived exactly as decryptSecret derives it, so the two methods form a round
        // trip for one settings object.
        final SecretKeySpec keySpec = deriveKey(digestToChars(settings.passphrase));
        final byte[] plainBytes = plaintext.getBytes(settings.charsetName);
        final Cipher cipher = Cipher.getInstance(settings.transformation);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, settings.ivSpec, settings.random);

        final byte[] encryptedBytes = cipher.doFinal(plainBytes);
        // base64Flags is DEFAULT from createDefaults, which wraps longer output in line breaks;
        // decode it with the same flags.
        final String encodedText = Base64.encodeToString(encryptedBytes, settings.base64Flags);

        return encodedText;
    }

    /**
     * PBKDF2 output length equals keySize bits, which is 16 bytes by default. The raw bytes are
     * rewrapped as a SecretKeySpec for cipherAlgorithm so that Cipher.init receives an AES key.
     */
    public final SecretKeySpec deriveKey(char[] passphraseOrPin)
        throws UnsupportedEncodingException, NoSuchAlgorithmException,
               InvalidKeySpecException
    {
        final SecretKeyFactory factory = SecretKeyFactory.getInstance(settings.keyFactoryAlgorithm);
        final Key tempKey =
            factory.generateSecret(
                new PBEKeySpec(
                    passphraseOrPin,
                    settings.salt.getBytes(settings.charsetName),
                    settings.iterations,
                    settings.keySize)
            );
        final SecretKeySpec secretKey = new SecretKeySpec(
            tempKey.getEncoded(),
            settings.cipherAlgorithm
        );

        return secretKey;
    }

    /**
     * Hashes the passphrase bytes in charsetName once and returns the Base64 text of the hash as
     * chars, which becomes the PBKDF2 password. NO_PADDING turns the 20-byte SHA1 digest into 27
     * Base64 digits instead of 28 with padding.
     */
    public final char[] digestToChars(String passphrase)
        throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        final MessageDigest digest = MessageDigest.getInstance(settings.digestAlgorithm);
        final byte[] passBytes = passphrase.getBytes(settings.charsetName);
        digest.update(passBytes);

        final byte[] digestBytes = digest.digest();
        final String digestString = Base64.encodeToString(digestBytes, Base64.NO_PADDING);

        return digestString.toCharArray();
    }

    /**
     * The app's server address: the setting R.string.server_base_url (values/userprofile.xml),
     * read from the running application. The embedded address above is not used for it.
     */
    public final String getBaseUrl() {
        try {
            // currentApplication is a static platform method reached by reflection, hence
            // invoke(null), so no Context has to be passed in; any reflection failure is rethrown
            // unchecked.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getString(R.string.server_base_url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Delegates to getBaseUrl, so each call looks up the string resource again.
     */
    public final String baseUrl() {
        return getBaseUrl();
    }
}
