/*
 * Covers the licence gate MainActivity opens with. A key typed into the gate is posted to the
 * licence server. A stored key is read from the app's preferences DataStore at start. A stored key
 * that fails the format check is removed before any request is made. The server answers with a
 * refusal, so every path ends with the gate still shown. The tests read the server's request count
 * and body, and the stored license_key entry, to check what was sent and what was kept.
 */
package com.cyravia.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.license.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LicenseServerStandIn

@RunWith(RobolectricTestRunner::class)
class LicenseGateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = LicenseServerStandIn().start()
    private val app = ApplicationProvider.getApplicationContext<CyraViaApp>()
    private val licenseKey = stringPreferencesKey("license_key")
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * A null key clears the whole preferences store rather than just license_key, so each test
     * starts from a known state.
     */
    private fun storeKey(key: String?) = runBlocking {
        app.dataStore.edit { if (key == null) it.clear() else it[licenseKey] = key }
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        // Matches on substring because the refusal and other texts are expected inside longer
        // messages.
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() {
        scenario?.close()
        server.close()
    }

    @Test
    fun typedKeyIsSentToTheServerAndItsRefusalShown() {
        storeKey(null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("CYRAVIA LICENSE")
        compose.onNode(hasSetTextAction()).performTextInput("ABCD-1234-EFGH")
        compose.onNodeWithText("ACTIVATE").performClick()
        waitForText("HTTP Error: 403")
        assertEquals(1, server.server.requestCount)
        // The recorded request body must carry the typed key.
        assertTrue(server.server.takeRequest().body!!.utf8().contains("ABCD-1234-EFGH"))
        compose.onNodeWithText("CYRAVIA LICENSE").assertExists()
        // The key is read back after the refusal: a 403 must leave the store without a key.
        assertNull("a refused key is not stored", runBlocking { app.dataStore.data.first()[licenseKey] })
    }

    @Test
    fun storedWellFormedKeyIsCheckedAtStart() {
        // The surrounding spaces are expected to be trimmed: the JSON body must carry the key
        // without them.
        storeKey("  STORED-KEY-0001  ")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("HTTP Error: 403")
        assertTrue(server.server.takeRequest().body!!.utf8().contains("\"licenseKey\":\"STORED-KEY-0001\""))
        compose.onNodeWithText("CYRAVIA LICENSE").assertExists()
    }

    @Test
    fun storedMalformedKeyIsClearedWithItsMessage() {
        storeKey("short")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Saved key was invalid. Please enter a new key.")
        // No request at all, so the malformed key is turned away before any network call, and the
        // entry is removed.
        assertEquals(0, server.server.requestCount)
        assertNull(runBlocking { app.dataStore.data.first()[licenseKey] })
    }
}
