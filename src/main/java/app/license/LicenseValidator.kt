/*
 * Saves, reads and checks a licence key, which is kept under license_key in the license_prefs
 * DataStore. checkLicense hashes device build fields and the Android ID into a fingerprint. It
 * posts that fingerprint with the key to the licence API and retries rate-limited replies with
 * doubling waits.
 */
package app.license

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.cyravia.app.data.network.LicenseApiService
import com.cyravia.app.data.network.LicenseValidationRequest
import com.cyravia.app.data.network.LicenseValidationResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

import java.security.MessageDigest

import retrofit2.HttpException

class LicenseValidator(
    val context: Context,
    val apiService: LicenseApiService
) {


    val token = "API_TOKEN_PLACEHOLDER"
    val appName = "CyraVia"
    val licenseKey = stringPreferencesKey("license_key")

    /** The stored key, trimmed; a missing or blank key is null. */
    @Suppress("UNCHECKED_CAST")
    val license: Flow<String?> = ServiceComponentBuilderImpl(context.dataStore.data, this) as Flow<String?>

    suspend fun clearLicense() {
        // DataStore.edit runs the given transform atomically on the stored preferences and
        // suspends until the change is written.
        context.dataStore.edit(RemoveKeyContinuation(this, null) as suspend (MutablePreferences) -> Unit)
    }

    /** Stores [key] as the licence key; a blank key removes it. */
    suspend fun saveLicense(key: String) {
        context.dataStore.edit(UpdateKeyContinuation(key, this, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun checkLicense(key: String): Result<LicenseValidationResponse> {

        // A null Android ID falls back to a fixed text, so a fingerprint is still built.
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "UNKNOWN_ID"

        val rawString = Build.MODEL + "|" +
                Build.MANUFACTURER + "|" +
                Build.BOARD + "|" +
                androidId

        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(rawString.toByteArray(Charsets.UTF_8))

        val fullHex = bytes.joinToString("") { "%02x".format(it) }

        // SHA-256 yields 32 bytes, or 64 lowercase hex digits. The first 24 digits (12 bytes) are
        // kept in upper case, so bytes 0a ff ... start 0AFF.
        val deviceFingerprint = fullHex.substring(0, 24).uppercase()



        val requestContent = LicenseValidationRequest(
            licenseKey = key,
            product = appName,
            hwid = deviceFingerprint
        )

        // A 429 is retried at most twice, so at most three requests are made. The waits are 1500
        // ms and then 3000 ms, doubling per attempt.
        var maxRetries = 3
        var delay = 1500L
        var currentAttempt = 0

        while (true) {
            try {
                val response = apiService.validateLicense("Bearer $token", requestContent)

                if (response.isSuccessful) {
                    // A success with no body throws inside the try, and the generic catch below
                    // turns it into a failure.
                    return Result.success(response.body()
                        ?: throw Exception("Empty response body"))
                }

                val statusCode = response.code()

                if (statusCode == 429 && currentAttempt < maxRetries - 1) {

                    delay(delay * (1 shl currentAttempt))
                    currentAttempt++
                    continue
                }

                // Any other status, or a 429 once retries are spent, fails with the code in the
                // message, such as HTTP Error: 429.
                return Result.failure(Exception("HTTP Error: $statusCode"))

            } catch (e: HttpException) {
                // HttpException carries the status, so a thrown 429 gets the same retry rule as a
                // returned one.
                val statusCode = e.code()

                if (statusCode == 429 && currentAttempt < maxRetries - 1) {

                    delay(delay * (1 shl currentAttempt))
                    currentAttempt++
                    continue
                }

                return Result.failure(e)

            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isValidKey(key: String): Boolean {
            // Checks format only: after trimming, the key needs at least 8 characters and no
            // whitespace inside. So "  abcd1234 " passes and "abcd 1234" fails.
            val trimmedKey = key.trim()


            val minLength = 8


            if (trimmedKey.length < minLength) return false

            return trimmedKey.none { it.isWhitespace() }
        }
    }

}
