package com.norrorex.chat

import android.app.Application
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.test.core.app.ApplicationProvider
import app.chat.PreferenceKey
import app.chat.SdkModule
import com.google.gson.JsonParser
import com.norrorex.testing.StubServers
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/** Test helpers of the chat part: signing in against the stand-in servers and waiting for them. */
object ChatTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** An SMS login on the stand-in servers; answers the customer's access token. */
    fun logIn(servers: StubServers, phone: String): String {
        post("https://api.healthapp.example/api/v1/login-sms", """{"phone_prefix":"+34","phone":"$phone"}""")
        val code = servers.smsCode(phone)
        val body = post("https://api.healthapp.example/api/v1/check",
            """{"phone_prefix":"+34","phone":"$phone","verification_code":"$code"}""")
        return JsonParser.parseString(body).asJsonObject["access_token"].asString
    }

    /** The SDK started for a signed-in user, the way the app does it after a login. */
    fun startSignedIn(servers: StubServers, phone: String = "600222333"): String {
        FakeAndroidKeyStore.install()
        NorrorexSDK.initialize(app, "project-key")
        val token = logIn(servers, phone)
        SdkModule.globalPreferencesHelper.set(PreferenceKey.NORROREX_JWT, token)
        SdkModule.globalPreferencesHelper.set(PreferenceKey.TOKEN_TYPE, "bearer")
        return token
    }

    /** Runs the main looper (its clock too) until the condition holds. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            Thread.sleep(20)
        }
    }

    fun post(url: String, json: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode < 400) { "$url: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}

/**
 * The device's key store for the JVM: encrypted preferences (the SDK's user data) need an
 * "AndroidKeyStore" provider, which only devices have.
 */
object FakeAndroidKeyStore {
    private val keys = Collections.synchronizedMap(HashMap<String, Key>())

    fun install() {
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "JVM key store for tests") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private val aes = KeyGenerator.getInstance("AES")
        private var alias = ""

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            aes.init(spec.keySize)
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = aes.init(keysize)
        override fun engineGenerateKey(): SecretKey = aes.generateKey().also { keys[alias] = it }
    }
}
