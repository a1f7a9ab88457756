package com.melveria.login;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: a device's fingerprint sensor and the AES keys of its key store.
 * <ul>
 * <li>As a shadow of the framework's BiometricPrompt (@Config(shadows = BiometricDevice.class)), it keeps the
 * prompt's authentication; {@link #touch()} answers it as a recognised finger does, handing back the prompt's
 * CryptoObject (Robolectric's own shadow hands back none).</li>
 * <li>{@link #installAesKeys()}: adds to the test's device key store (DeviceKeyStore, which makes RSA key pairs) an
 * AES KeyGenerator whose keys, made for a KeyGenParameterSpec's alias, the store then holds beside its pairs.</li>
 * </ul>
 */
@Implements(BiometricPrompt.class)
public class BiometricDevice {
    private static final Map<String, SecretKey> SECRETS = new ConcurrentHashMap<>();
    private static Runnable pending;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        pending = () -> executor.execute(() -> callback.onAuthenticationSucceeded(
                new BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
    }

    /** A recognised finger on the sensor: the shown prompt succeeds; false when no prompt is shown. */
    public static boolean touch() {
        Runnable prompt = pending;
        pending = null;
        if (prompt != null) {
            prompt.run();
        }
        return prompt != null;
    }

    public static void installAesKeys() {
        Provider store = Security.getProvider("AndroidKeyStore");
        if (store.getService("KeyGenerator", "AES") == null) {
            store.put("KeyStore.DeviceKeyPairs", store.getService("KeyStore", "AndroidKeyStore").getClassName());
            store.put("KeyGenerator.AES", AesGenerator.class.getName());
            // Removed first: a service once used keeps its class
            store.remove("KeyStore.AndroidKeyStore");
            store.put("KeyStore.AndroidKeyStore", Store.class.getName());
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A KeyGenParameterSpec; read by name, as the key store may have been installed from another test sandbox,
            // whose Android classes are not this one's.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new ProviderException(e);
            }
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                SECRETS.put(alias, key);
                return key;
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }
    }

    /** The device key store's entries (its key pairs), and the AES keys. */
    public static final class Store extends KeyStoreSpi {
        private interface Call<T> { T call(KeyStore pairs) throws GeneralSecurityException; }

        private static <T> T inPairs(Call<T> call) {
            try {
                KeyStore pairs = KeyStore.getInstance("DeviceKeyPairs", Security.getProvider("AndroidKeyStore"));
                pairs.load(null);
                return call.call(pairs);
            } catch (java.io.IOException | GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }

        @Override public Key engineGetKey(String alias, char[] password) { return SECRETS.containsKey(alias) ? SECRETS.get(alias) : inPairs(pairs -> pairs.getKey(alias, password)); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return inPairs(pairs -> pairs.getCertificateChain(alias)); }
        @Override public Certificate engineGetCertificate(String alias) { return inPairs(pairs -> pairs.getCertificate(alias)); }
        @Override public Date engineGetCreationDate(String alias) { return SECRETS.containsKey(alias) ? new Date(0) : inPairs(pairs -> pairs.getCreationDate(alias)); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { SECRETS.remove(alias); inPairs(pairs -> { pairs.deleteEntry(alias); return null; }); }
        @Override public boolean engineContainsAlias(String alias) { return SECRETS.containsKey(alias) || inPairs(pairs -> pairs.containsAlias(alias)); }
        @Override public int engineSize() { return Collections.list(engineAliases()).size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }

        @Override
        public Enumeration<String> engineAliases() {
            List<String> aliases = new ArrayList<>(SECRETS.keySet());
            aliases.addAll(Collections.list(inPairs(pairs -> pairs.aliases())));
            return Collections.enumeration(aliases);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return SECRETS.containsKey(alias) ? new KeyStore.SecretKeyEntry(SECRETS.get(alias)) : inPairs(pairs -> pairs.getEntry(alias, protection));
        }
    }
}
