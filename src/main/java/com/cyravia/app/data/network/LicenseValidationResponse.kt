/*
 * Validation reply whose nullable fields default to null, so absent JSON keys parse without error.
 */
package com.cyravia.app.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseValidationResponse(
    val ok: Boolean? = null,
    val status: String? = null,
    val message: String? = null,
    val expiresAt: String? = null
)
