package com.norrorex.testing

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.rules.ExternalResource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Runs the local stand-in servers of the app's backends (stubs/server/server.js, node) around a
 * test class or a test, and reads their control API (/__stubs/ on any host):
 *
 *     companion object { @get:ClassRule @JvmStatic val servers = StubServers() }   // or @get:Rule val servers = StubServers()
 *     servers.control("reset"); val code = servers.smsCode("600111222")
 *     servers.control("professional-message", """{"professional":"pro-gp-1","string":"Hello"}""")
 *     servers.requests("events-api.example", "/events")
 *
 * The app's hosts reach the server through -Djdk.net.hosts.file and trust its certificate through
 * -Djavax.net.ssl.trustStore, both on surefire's argLine in app.pom.xml; the server listens on the
 * address that hosts file gives localhost. -Dstubs.server and -Dstubs.pfx tell where server.js and
 * its key are (build/net/setup.sh makes the key and installs the server's packages).
 */
class StubServers : ExternalResource() {
    /** One request the servers received; socket.io connections and events have method SOCKET. */
    data class Request(
        val host: String,
        val method: String,
        val path: String,
        val query: Map<String, String>?,
        val headers: Map<String, String>?,
        val body: JsonElement?,
    )

    /** What the servers printed: a line per request, then errors. */
    val log = StringBuffer()
    private var process: Process? = null

    public override fun before() {
        val builder = ProcessBuilder("node", System.getProperty("stubs.server", "stubs/server/server.js"))
            .redirectErrorStream(true)
        builder.environment()["STUBS_PFX"] = System.getProperty("stubs.pfx", "target/net/server.p12")
        builder.environment()["STUBS_HOST"] = address()
        builder.environment()["STUBS_PORT"] = "443"
        val started = builder.start()
        process = started
        val ready = LinkedBlockingQueue<Boolean>()
        thread(isDaemon = true, name = "stub-servers") {
            started.inputStream.bufferedReader().forEachLine { line ->
                log.append(line).append('\n')
                if (line.startsWith("LISTENING")) ready.add(true)
            }
            ready.add(false)
        }
        if (ready.poll(60, TimeUnit.SECONDS) != true) {
            after()
            error("stub servers did not start:\n$log")
        }
    }

    public override fun after() {
        process?.let { p ->
            // server.js exits when its stdin ends
            runCatching { p.outputStream.close() }
            if (!p.waitFor(5, TimeUnit.SECONDS)) {
                p.destroy()
                p.waitFor(5, TimeUnit.SECONDS)
            }
        }
        process = null
    }

    /** What the servers received since the start or the last reset, oldest first. */
    fun requests(host: String? = null, path: String? = null): List<Request> {
        val query = listOfNotNull(host?.let { "host=" + encode(it) }, path?.let { "path=" + encode(it) })
        return Gson().fromJson(call("GET", "requests?" + query.joinToString("&"), null), Array<Request>::class.java).toList()
    }

    /** POSTs json to /__stubs/[path] (e.g. "reset", "call") and returns the answer's body. */
    fun control(path: String, json: String = "{}"): String = call("POST", path, json)

    /** The last SMS code the servers sent to phone (with or without its prefix). */
    fun smsCode(phone: String): String =
        JsonParser.parseString(call("GET", "sms?phone=" + encode(phone), null)).asJsonObject["code"].asString

    private fun call(method: String, path: String, json: String?): String {
        val connection = URL("https://localhost/__stubs/$path").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (json != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(json.toByteArray()) }
            }
            val code = connection.responseCode
            val body = (if (code < 400) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            check(code < 400) { "$method /__stubs/$path: $code $body" }
            return body
        } finally {
            connection.disconnect()
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /** The address that the tests' hosts file gives localhost, else 127.0.0.1. */
    private fun address(): String =
        System.getProperty("jdk.net.hosts.file")?.let { File(it) }?.takeIf { it.isFile }?.readLines()
            ?.map { it.substringBefore('#').trim().split(Regex("\\s+")) }
            ?.firstOrNull { it.size > 1 && "localhost" in it.drop(1) }?.first()
            ?: "127.0.0.1"
}
