/*
 * Registers a JCA provider under the device key store's name that serves three services: a
 * KeyStore backed by the static KEYS map, an RSA KeyPairGenerator that files each new pair under
 * the alias of the KeyGenParameterSpec it was given, and a cipher that decrypts with those pairs'
 * private keys. Private keys leave the store only wrapped in StoredKey, and the cipher's
 * SupportedKeyClasses entry steers JCA to Decrypter for such keys. The calls must come in order:
 * install, then initialize the generator with a spec and generate, then read the key back through
 * KeyStore and decrypt.
 */
package com.melveria.start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's Android key store, which the JVM does not have: a JCA provider named
 * "AndroidKeyStore" whose RSA key pairs, made for a KeyGenParameterSpec's alias, live in memory. As on a
 * device, its private keys decrypt RSA OAEP with MGF1 over SHA-1 (the key store's default), through its own
 * cipher. TestSession.start() installs it.
 */
final class DeviceKeyStore extends java.security.Provider {
    /**
     * Shared by every Store and Generator instance for the life of the JVM, so a key made in one
     * test stays visible to later ones until it is deleted. ConcurrentHashMap rejects a null
     * alias.
     */
    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    /**
     * The constructor is private, so install is the only way to register the provider.
     */
    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
        // Each entry names the class that JCA instantiates by reflection, which is why these
        // service classes are public static and have no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", Decrypter.class.getName());
        // With this attribute, JCA's delayed provider choice picks this cipher only when init is
        // handed a StoredKey, so a Cipher.getInstance call without a provider still reaches it for
        // keys from this store.
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding SupportedKeyClasses", StoredKey.class.getName());
    }

    /** A private key that stays in the key store: other providers can't use it. */
    static final class StoredKey implements java.security.PrivateKey {
        final java.security.PrivateKey key;

        StoredKey(java.security.PrivateKey key) {
            this.key = key;
        }

        @Override public String getAlgorithm() { return "RSA"; }
        /**
         * A null format and a null encoding keep the key material from being exported, so other
         * providers' ciphers can't take it.
         */
        @Override public String getFormat() { return null; }
        @Override public byte[] getEncoded() { return null; }
    }

    public static final class Decrypter extends javax.crypto.CipherSpi {
        private javax.crypto.Cipher cipher;

        /**
         * All three engineInit forms come here and ignore their parameters and random source: the
         * cipher is always OAEP with a SHA-256 digest, MGF1 over SHA-1 and the default empty
         * label, and SunJCE does the work on the unwrapped key. A key that isn't a StoredKey fails
         * its cast and surfaces as InvalidKeyException.
         */
        private void init(int mode, Key key) throws java.security.InvalidKeyException {
            try {
                cipher = javax.crypto.Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE");
                cipher.init(mode, ((StoredKey) key).key, new javax.crypto.spec.OAEPParameterSpec("SHA-256", "MGF1",
                        java.security.spec.MGF1ParameterSpec.SHA1, javax.crypto.spec.PSource.PSpecified.DEFAULT));
            } catch (java.security.GeneralSecurityException | ClassCastException e) {
                throw new java.security.InvalidKeyException(e);
            }
        }

        /**
         * Mode and padding are fixed by the registered transformation, so both setters ignore
         * their argument.
         */
        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 0; }
        /**
         * Until init runs, cipher is null, so init must be called before any other method.
         */
        @Override protected int engineGetOutputSize(int inputLen) { return cipher.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return null; }
        @Override protected java.security.AlgorithmParameters engineGetParameters() { return null; }
        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws java.security.InvalidKeyException { init(mode, key); }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidKeyException { init(mode, key); }
        @Override protected void engineInit(int mode, Key key, java.security.AlgorithmParameters params, SecureRandom random) throws java.security.InvalidKeyException { init(mode, key); }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int length) { return cipher.update(input, offset, length); }
        @Override protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException { return cipher.update(input, offset, length, output, outputOffset); }
        @Override protected byte[] engineDoFinal(byte[] input, int offset, int length) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return cipher.doFinal(input, offset, length); }
        @Override protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outputOffset) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return cipher.doFinal(input, offset, length, output, outputOffset); }
    }

    /**
     * The name check makes repeated calls register it once; addProvider appends it last, so
     * providers already registered keep precedence for plain RSA requests.
     */
    static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
    }

    /** A certificate that only carries its public key, as the app reads it. */
    private static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * Returns the public key's own encoding, not that of a certificate.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey publicKey) { }
        @Override public void verify(PublicKey publicKey, String sigProvider) { }
        @Override public String toString() { return "key certificate " + key.getAlgorithm(); }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        /**
         * Set only by the spec form of initialize; generating before that means a null alias,
         * which the map rejects, and the failure surfaces as IllegalStateException.
         */
        private String alias;

        @Override
        public void initialize(int keySize, SecureRandom random) {
            // A bare key size carries no alias to file the pair under.
            throw new UnsupportedOperationException("The device key store makes keys for a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of any other type fails with ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Always makes 2048-bit keys with SunRsaSign, whatever size the spec asks for; put
                // replaces any earlier pair under the same alias, and the returned pair holds the
                // raw private key.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; each call wraps the private key in a new StoredKey, and an
         * unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.containsKey(alias) ? new StoredKey(KEYS.get(alias).getPrivate()) : null; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return KEYS.containsKey(alias) ? new Certificate[] {engineGetCertificate(alias)} : null; }
        @Override public Certificate engineGetCertificate(String alias) { return KEYS.containsKey(alias) ? new KeyCertificate(KEYS.get(alias).getPublic()) : null; }
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date(0) : null; }
        /**
         * Entries come only from Generator; setting one directly throws.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Both store and load do nothing, since the contents live only in KEYS; KeyStore still
         * needs a load call, such as load(null), before the other calls work.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // PrivateKeyEntry checks that the chain's first public key has the private key's
            // algorithm, and both report "RSA" here, so the check passes.
            return KEYS.containsKey(alias) ? new KeyStore.PrivateKeyEntry(new StoredKey(KEYS.get(alias).getPrivate()), engineGetCertificateChain(alias)) : null;
        }
    }
}
