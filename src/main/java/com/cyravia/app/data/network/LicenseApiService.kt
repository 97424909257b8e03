/*
 * Declares a suspending Retrofit POST for license validation.
 */
package com.cyravia.app.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LicenseApiService {
    /**
     * Wrapping the result in Response keeps the HTTP status readable, not only the body.
     */
    @POST("validate")
    suspend fun validateLicense(
        @Header("Authorization") authHeader: String,
        @Body request: LicenseValidationRequest
    ): Response<LicenseValidationResponse>
}
