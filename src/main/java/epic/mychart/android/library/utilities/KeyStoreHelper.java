/*
 * Creates, deletes and uses RSA key pairs held in the Android key store for encrypting and
 * decrypting small byte arrays under a caller-chosen alias. The key store and key pair generator
 * are cached in static fields, and every path except deleteKey goes through the cached key store,
 * reloading it before each lookup. Encryption uses the public key rebuilt from the alias
 * certificate, while decryption uses the private key entry, either directly or through a cipher
 * prepared by getBiometricCipher for the biometric token key. Checked exceptions are wrapped in
 * RuntimeException, except a permanently invalidated biometric key.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class KeyStoreHelper
{
	/**
	 * Set lazily by getKeyStore and shared by createKeyPair, getBiometricCipher, decrypt and
	 * getPublicKey.
	 */
	private static KeyStore keyStore;
	private static KeyPairGenerator keyPairGenerator;

	/**
	 * Creates a key pair for use encrypting sensitive data as a location unique to this app
	 *
	 * @param alias The key to be associated with the generated key pair
	 * @param authenticationRequired True if the key requires user authentication in order to be
	 *                               able to decrypt data
	 */
	public static void createKeyPair(String alias, boolean authenticationRequired)
	{
		try
		{
			keyStore = getKeyStore();
			// The key store must be loaded before any alias lookup; a null parameter loads it
			// without a password.
			keyStore.load(null);
			// Because an existing alias returns here, a later call with a different
			// authenticationRequired value leaves the old key's settings in place.
			if (keyStore.containsAlias(alias))
			{
				// Key already exists, no need to create one and overwrite it
				return;
			}

			keyPairGenerator = getKeyPairGenerator();

			KeyGenParameterSpec.Builder parameterSpecBuilder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
					.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
					.setKeySize(2048);

			// If the user adds a fingerprint, we will no longer be able to use the key to decrypt data
			parameterSpecBuilder.setInvalidatedByBiometricEnrollment(authenticationRequired);

			// With this set, the private key can only be used for decryption after the user
			// authenticates.
			parameterSpecBuilder.setUserAuthenticationRequired(authenticationRequired);

			keyPairGenerator.initialize(parameterSpecBuilder.build());
			// The returned pair is discarded; the keys stay in the key store under the alias.
			keyPairGenerator.generateKeyPair();
		}
		catch (IOException | CertificateException  | NoSuchAlgorithmException | InvalidAlgorithmParameterException | KeyStoreException e)
		{
			throw new RuntimeException("Failed to create keypair " + alias, e);
		}
	}

	/**
	 * Uses a fresh key store instance instead of the cached one; a delete failure is ignored, but
	 * failing to get or load the store throws.
	 */
	public static void deleteKey(String alias)
	{
		KeyStore localKeyStore;
		try
		{
			localKeyStore = KeyStore.getInstance("AndroidKeyStore");
		}
		catch (KeyStoreException e)
		{
			throw new RuntimeException("Failed to get instance of KeyStore", e);
		}

		try
		{
			localKeyStore.load(null);
		}
		catch (CertificateException | NoSuchAlgorithmException | IOException e)
		{
			throw new RuntimeException("Failed to load KeyStore", e);
		}

		try
		{
			localKeyStore.deleteEntry(alias);
		}
		catch (KeyStoreException e)
		{
			// Failing to delete the entry is ignored
		}
	}

	private static KeyPairGenerator getKeyPairGenerator()
	{
		if (keyPairGenerator != null)
		{
			return keyPairGenerator;
		}

		try
		{
			keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
			return keyPairGenerator;
		}
		catch (NoSuchAlgorithmException | NoSuchProviderException e)
		{
			throw new RuntimeException("Failed to get an instance of KeyPairGenerator", e);
		}
	}

	public static KeyStore getKeyStore()
	{
		if (keyStore != null)
		{
			return keyStore;
		}

		try
		{
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			return keyStore;
		}
		catch (KeyStoreException e)
		{
			throw new RuntimeException("Failed to get instance of KeyStore", e);
		}
	}

	private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException
	{
		// A new cipher is built on each call. With a 2048-bit key and SHA-256 OAEP, doFinal
		// accepts at most 256 - 2*32 - 2 = 190 bytes of input.
		return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
	}

	public static byte[] encrypt(String alias, byte[] dataToEncrypt)
	{
		try
		{
			Cipher cipher = getCipher();
			// OAEP uses SHA-256 for the main digest and SHA-1 inside MGF1, with the default empty
			// label source.
			cipher.init(
					Cipher.ENCRYPT_MODE,
					getPublicKey(alias),
					new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
			);
			return cipher.doFinal(dataToEncrypt);
		}
		catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e)
		{
			throw new RuntimeException("Unable to encrypt using " + alias + " public key", e);
		}
	}

	/**
	 * Returns null when no key exists under the biometric token alias.
	 */
	public static Cipher getBiometricCipher() throws KeyPermanentlyInvalidatedException
	{
		try
		{
			Cipher cipher = getCipher();
			KeyStore keyStore = getKeyStore();
			keyStore.load(null);
            final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("MyChart_BiometricTokenKey", null);
            if (privateKeyEntry == null)
            {
                return null;
            }
			// A key invalidated by a new biometric enrollment surfaces here as
			// KeyPermanentlyInvalidatedException, a subclass of InvalidKeyException, which is why
			// the catch below tests for it.
			cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
			return cipher;
		}
		catch (UnrecoverableEntryException | NoSuchAlgorithmException | CertificateException | KeyStoreException | InvalidKeyException | NoSuchPaddingException | IOException e)
		{
            // If the user has removed fingerprints we should clear the biometric login information
            if (e instanceof KeyPermanentlyInvalidatedException)
            {
                // The invalidated key and the stored biometric session are cleared before the
                // invalidation exception is passed on to the caller.
                deleteKey("MyChart_BiometricTokenKey");
                // Clears the session with a null context before rethrowing.
                ThisDevice.clearSession((Context) null);
                // The invalidation is rethrown as-is so callers can tell it apart from other
                // failures, which arrive as RuntimeException.
                throw (KeyPermanentlyInvalidatedException) e;
            }
			throw new RuntimeException("Unable to retrieve biometric login cipher", e);
		}
	}

	public static byte[] decrypt(String alias, byte[] dataToDecrypt)
	{
		try
		{
			Cipher cipher = getCipher();

			KeyStore keyStore = getKeyStore();
			keyStore.load(null);
			// Loading the store above is needed before getEntry; a missing alias gives a null
			// entry.
			KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
			if (privateKeyEntry == null)
			{
				// A missing key yields null rather than an exception.
				return null;
			}
			cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
			return cipher.doFinal(dataToDecrypt);
		}
		catch (UnrecoverableEntryException | BadPaddingException | NoSuchAlgorithmException | CertificateException | KeyStoreException | InvalidKeyException | NoSuchPaddingException | IOException | IllegalBlockSizeException e)
		{
			throw new RuntimeException("Unable to decrypt using " + alias + " private key", e);
		}
	}

	/**
	 * The cipher must already be initialised for decryption, for example by getBiometricCipher;
	 * the alias is only used in the error message.
	 */
	public static byte[] decryptWithCipher(String alias, byte[] dataToDecrypt, Cipher cipher)
	{
		try
		{
            return cipher.doFinal(dataToDecrypt);
		}
		catch (BadPaddingException | IllegalBlockSizeException e)
		{
			throw new RuntimeException("Unable to decrypt using " + alias + " private key", e);
		}
	}

	public static PublicKey getPublicKey(String alias)
	{
		try
		{
			KeyStore keyStore = getKeyStore();
			keyStore.load(null);
			Certificate cert = keyStore.getCertificate(alias);
			// Rebuilds the key from its X.509 encoding with a plain RSA KeyFactory, giving a
			// public key object outside the key store provider.
			return KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(new X509EncodedKeySpec(cert.getPublicKey().getEncoded()));
		}
		catch (IOException | CertificateException | NoSuchAlgorithmException | InvalidKeySpecException | KeyStoreException e)
		{
			throw new RuntimeException("Failed to access public key for " + alias, e);
		}
	}
}
