/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, carrying ciphertext as
 * Base64 without line breaks. The SecretKey overloads do the cipher work. The byte-array and
 * no-key overloads first derive a 16-byte AES key through getKeyBytes, which hashes the key and
 * HMAC-style pads with SHA-1. Blank input gives "" in every overload. Failures are printed, not
 * thrown, so callers get null or "" instead.
 */
package com.brivitra.patientengagement.core.utilities;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

    // Placeholder key
    public static final byte[] WP_SCRAMBLE_KEY = new byte[] {
            'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'
    };
    public static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";
    /**
     * encrypt and decrypt both build their IvParameterSpec from this 16-byte array (one AES
     * block), so ciphertext only decrypts while both sides see the same contents.
     */
    public static final byte[] iv = new byte[16];

    /**
     * Enables reuseable means of creating a hash of passed in bytes,
     * to support creating hashed ids based on passed in input.
     *
     * @param inputBytes
     *         Bytes to hash.
     * @return byte array representing a hashed version of the passed in bytes.
     */
    public static byte[] ComputeHash(byte[] inputBytes) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        // The SHA-1 digest is always 20 bytes, which getKeyBytes relies on when mixing it into its
        // pads.
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(inputBytes, 0, inputBytes.length);
        return digest.digest();
    }

    public static String decrypt(String encrypted, SecretKey key) {
        // Null, empty or whitespace-only input returns "", while a failure further down returns
        // null, so the two cases can be told apart.
        if (StringUtils.isNullOrWhiteSpace(encrypted)) {
            return "";
        }

        String returnVal = null;

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            // NO_WRAP decoding and UTF-8 text mirror what encrypt produces, so the two round-trip.
            byte[] bytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            returnVal = new String(bytes, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays null if any of the caught exceptions occurs.
        return returnVal;
    }

    @SuppressLint("TrulyRandom")
    public static String encrypt(String toEncrypt, SecretKey key) {
        if (StringUtils.isNullOrWhiteSpace(toEncrypt)) {
            return "";
        }

        String returnVal = null;

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] bytes = cipher.doFinal(toEncrypt.getBytes("UTF-8"));
            // Encodes the whole ciphertext as one Base64 line with no breaks.
            returnVal = Base64.encodeToString(bytes, 0, bytes.length, Base64.NO_WRAP);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return returnVal;
    }

    /**
     * Hashes the key, XORs the hash into two 64-byte pads filled with the HMAC inner and outer pad
     * bytes, then hashes each pad.
     */
    private static byte[] getKeyBytes(byte[] key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Block size and opad and ipad from the HMAC algorithm specification
        final int BLOCK_SIZE = 64;
        final byte OPAD = 0x5c;
        final byte IPAD = 0x36;

        byte keyHash[] = ComputeHash(key);
        byte opad[] = new byte[BLOCK_SIZE];
        byte ipad[] = new byte[BLOCK_SIZE];

        for (int i = 0; i < BLOCK_SIZE; i++) {
            ipad[i] = IPAD;
            opad[i] = OPAD;

            // Only the first 20 positions receive hash bytes; positions 20 to 63 keep plain 0x36
            // or 0x5c.
            if (i < keyHash.length) {
                ipad[i] ^= keyHash[i];
                opad[i] ^= keyHash[i];
            }
        }

        byte[] ipadComputedHash = ComputeHash(ipad);
        byte[] opadComputedHash = ComputeHash(opad);

        // 20 + 20 = 40 bytes, room for both pad hashes side by side.
        byte[] tempKey = new byte[ipadComputedHash.length + opadComputedHash.length];

        System.arraycopy(ipadComputedHash, 0, tempKey, 0, ipadComputedHash.length);
        System.arraycopy(tempKey, 0, tempKey, ipadComputedHash.length, opadComputedHash.length);

        // Sixteen bytes give an AES-128 key, copied from the front of tempKey, which holds the
        // first 16 bytes of the inner pad's hash.
        byte[] actualKey = new byte[16];
        System.arraycopy(tempKey, 0, actualKey, 0, Math.min(tempKey.length, 16));

        return actualKey;
    }

    /**
     * Derives the AES key from raw key bytes; returns "" if the derivation throws, or null if the
     * cipher step fails.
     */
    public static String encrypt(String toEncrypt, byte[] key) {
        if (StringUtils.isNullOrWhiteSpace(toEncrypt)) {
            return "";
        }

        String returnVal = "";

        try {
            SecretKeySpec secretKey = new SecretKeySpec(getKeyBytes(key), "AES");
            returnVal = encrypt(toEncrypt, secretKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return returnVal;
    }

    /**
     * Uses WP_SCRAMBLE_KEY through the same derivation, so it reverses encrypt(text,
     * WP_SCRAMBLE_KEY); it returns "" if the derivation throws, or null if the cipher step fails.
     */
    public static String decrypt(String encrypted) {
        if (StringUtils.isNullOrWhiteSpace(encrypted)) {
            return "";
        }

        String returnVal = "";

        try {
            SecretKeySpec secretKey = new SecretKeySpec(getKeyBytes(WP_SCRAMBLE_KEY), "AES");
            returnVal = decrypt(encrypted, secretKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return returnVal;
    }
}
