/*
 * JSON body for license validation, built by a Moshi-generated adapter.
 */
package com.cyravia.app.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseValidationRequest(
    val licenseKey: String,
    val product: String,
    val hwid: String
)
