/*
 * Stand-in for the licence server (not the real one, which can't be had here): a small HTTP server
 * on 127.0.0.1 that reads POST .../validate (Authorization header, JSON licenseKey/product/hwid)
 * and always refuses. It answers 429 only as many times as a test's own call asks.
 * start() points the app at it through the "cyravia.license.url" setting that ServiceProvider reads.
 */
package stubs

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest

class LicenseServerStandIn : AutoCloseable {
    val server = MockWebServer()
    private val tooManyRequests = AtomicInteger(0)
    private val bodyAdapter = Moshi.Builder().build().adapter(Map::class.java)

    /** The next [count] validations are answered 429 Too Many Requests. */
    fun answerTooManyRequests(count: Int) = tooManyRequests.set(count)

    fun start(): LicenseServerStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(URL_SETTING, server.url("/api/v1/auth/").toString())
        return this
    }

    private fun answer(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.url.encodedPath != "/api/v1/auth/validate") {
            return refusal(404, "not_found", "No such endpoint: ${request.url.encodedPath}")
        }
        if (request.headers["Authorization"]?.startsWith("Bearer ") != true) {
            return refusal(401, "unauthorized", "Missing bearer token")
        }
        if (tooManyRequests.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
            return refusal(429, "rate_limited", "Too many requests")
        }
        val body = runCatching { bodyAdapter.fromJson(request.body?.utf8() ?: "") }.getOrNull()
        val key = body?.get("licenseKey") as? String
        if (key == null || body["product"] !is String || body["hwid"] !is String) {
            return refusal(400, "bad_request", "licenseKey, product and hwid are required")
        }
        return refusal(403, "refused", "License key $key is not valid")
    }

    private fun refusal(code: Int, status: String, message: String): MockResponse {
        val json = bodyAdapter.toJson(mapOf("ok" to false, "status" to status, "message" to message))
        return MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(json).build()
    }

    override fun close() {
        System.clearProperty(URL_SETTING)
        server.close()
    }

    companion object {
        const val URL_SETTING = "cyravia.license.url"
    }
}
