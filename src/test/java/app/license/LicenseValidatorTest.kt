package app.license

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.cyravia.app.data.network.LicenseApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.LicenseServerStandIn

@RunWith(RobolectricTestRunner::class)
class LicenseValidatorTest {
    private val server = LicenseServerStandIn().start()

    @After
    fun stop() = server.close()

    private fun validator(): LicenseValidator {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = Retrofit.Builder().baseUrl(System.getProperty(LicenseServerStandIn.URL_SETTING)!!)
            .client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(LicenseApiService::class.java)
        return LicenseValidator(context, api)
    }

    @Test
    fun refusalComesBackAsFailureWithTheRequestTheServerRead() = runBlocking {
        val result = validator().checkLicense("ABCD-1234-EFGH")
        assertEquals("HTTP Error: 403", result.exceptionOrNull()?.message)
        val request = server.server.takeRequest()
        assertEquals("Bearer API_TOKEN_PLACEHOLDER", request.headers["Authorization"])
        val body = request.body!!.utf8()
        assertTrue(body, body.contains("\"licenseKey\":\"ABCD-1234-EFGH\"") && body.contains("\"product\":\"CyraVia\""))
        assertTrue(body, Regex("\"hwid\":\"[0-9A-F]{24}\"").containsMatchIn(body))
    }

    @Test
    fun tooManyRequestsIsTriedThreeTimesThenFails() = runBlocking {
        server.answerTooManyRequests(5)
        val result = validator().checkLicense("ABCD-1234-EFGH")
        assertEquals("HTTP Error: 429", result.exceptionOrNull()?.message)
        assertEquals(3, server.server.requestCount)
    }
}
