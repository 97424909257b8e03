/*
 * Checks LicenseValidator, as the app's Hilt singleton component provides it, against a local
 * LicenseServerStandIn: a refused request comes back as a failure carrying the HTTP status, and a
 * run of 429 answers is tried three times before failing.
 */
package app.license

import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.cyravia.app.CyraViaApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LicenseServerStandIn

@RunWith(RobolectricTestRunner::class)
class LicenseValidatorTest {
    /**
     * A new server starts for each test instance and is closed in stop().
     */
    private val server = LicenseServerStandIn().start()

    @After
    fun stop() = server.close()

    /** The validator as the app's component builds it (ServiceProvider ids 9 and 10). */
    private fun validator(): LicenseValidator {
        val component = ApplicationProvider.getApplicationContext<CyraViaApp>().generatedComponent() as SingletonComponentImpl
        return component.licenseValidatorProvider.get() as LicenseValidator
    }

    @Test
    fun refusalComesBackAsFailureWithTheRequestTheServerRead() = runBlocking {
        val result = validator().checkLicense("ABCD-1234-EFGH")
        assertEquals("HTTP Error: 403", result.exceptionOrNull()?.message)
        val request = server.server.takeRequest()
        assertEquals("Bearer API_TOKEN_PLACEHOLDER", request.headers["Authorization"])
        val body = request.body!!.utf8()
        assertTrue(body, body.contains("\"licenseKey\":\"ABCD-1234-EFGH\"") && body.contains("\"product\":\"CyraVia\""))
        // The hardware id sent is 24 uppercase hex digits.
        assertTrue(body, Regex("\"hwid\":\"[0-9A-F]{24}\"").containsMatchIn(body))
    }

    @Test
    fun tooManyRequestsIsTriedThreeTimesThenFails() = runBlocking {
        // Five 429 answers are queued, yet only three requests reach the server before the
        // validator gives up.
        server.answerTooManyRequests(5)
        val result = validator().checkLicense("ABCD-1234-EFGH")
        assertEquals("HTTP Error: 429", result.exceptionOrNull()?.message)
        assertEquals(3, server.server.requestCount)
    }
}
