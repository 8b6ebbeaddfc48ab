/*
 * This JCA provider registers itself as "AndroidKeyStore" and maps the KeyStore type
 * AndroidKeyStore to Store and the AES key generator to AesGenerator. Both classes share the
 * static KEYS map, so a key generated with a spec's alias can then be read back by that alias
 * through KeyStore.getKey. Only secret-key entries exist. Certificates are absent, and load and
 * store do nothing, so keys last only as long as the JVM.
 */
package com.norrorex.testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's Android KeyStore under Robolectric, which has none: the app's encrypted
 * preferences (androidx.security.crypto) keep their master key in "AndroidKeyStore". Keys live in
 * memory for the test JVM. Registered through -Djava.security.properties (see app.pom.xml).
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * All Store and AesGenerator instances share this map, keyed by alias. A new key under an
     * existing alias replaces the old one.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        // "AndroidKeyStore" is the provider name that callers ask for.
        super("AndroidKeyStore", "1.0", "in-memory stand-in of the Android KeyStore for tests");
        // The JCA creates these classes reflectively from the names given here. That is why both
        // are public static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored. An unknown alias yields null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No creation time is kept; each call returns the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Raw-byte key entries and certificate entries throw, so only Key objects enter KEYS.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * The enumeration is over the map's live key set.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String cert) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Load and store do nothing, so KeyStore.load(null) succeeds and all state stays in KEYS.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** AES keys for a KeyGenParameterSpec: its alias and key size are read by name. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The default of 256 bits gives a 32-byte key.
         */
        private int size = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; this.random = random; }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // The alias and key size are read by method name, so any spec class that has
                // getKeystoreAlias and getKeySize works. A spec without them throws
                // IllegalArgumentException.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int requested = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                // A size of zero or less keeps the current size.
                if (requested > 0) size = requested;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            // A null random keeps the existing SecureRandom.
            if (random != null) this.random = random;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key size in bits becomes a byte count, for example 256 gives 32 bytes and 128
            // gives 16.
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The alias is null when the generator was not initialised with a spec. The key is
            // then returned but not stored.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
