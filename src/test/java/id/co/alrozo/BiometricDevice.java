package id.co.alrozo;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of a biometric check, which Robolectric lacks: the phone's key store
 * ("AndroidKeyStore", a security provider a test installs) holding the signing key that a phone
 * with biometrics registered holds under "biometricKey2", and the system prompt, at which the
 * user's finger is accepted ({@link FingerAccepted}, a shadow a test names).
 */
public final class BiometricDevice extends Provider {
    private static final String ALIAS = "biometricKey2";
    private static final KeyPair KEY;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KEY = generator.generateKeyPair();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public BiometricDevice() {
        super("AndroidKeyStore", "1", "The phone's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
    }

    /** The key store: the one key, read-only. */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return ALIAS.equals(alias) ? KEY.getPrivate() : null; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(Collections.singleton(ALIAS)); }
        @Override public boolean engineContainsAlias(String alias) { return ALIAS.equals(alias); }
        @Override public int engineSize() { return 1; }
        @Override public boolean engineIsKeyEntry(String alias) { return ALIAS.equals(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** The system prompt, at which the finger is accepted: it answers with the signature it unlocked. */
    @Implements(value = BiometricPrompt.class, minSdk = 28)
    public static class FingerAccepted {
        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                BiometricPrompt.AuthenticationCallback callback) {
            // 2: a biometric, as the prompt reports it.
            executor.execute(() -> callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, 2))));
        }
    }
}
