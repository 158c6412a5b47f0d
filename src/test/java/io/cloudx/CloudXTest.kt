/*
 * Covers the config request the SDK sends at start. One test builds the request from the app's
 * state and checks its JSON. The other posts it to a LocalCloudXServer through ConfigApi and
 * checks the parsed answer.
 */
package io.cloudx

import android.app.Application
import org.robolectric.RuntimeEnvironment
import io.cloudx.sdk.internal.config.ConfigApi
import io.cloudx.sdk.internal.config.createConfigRequest
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.config.toJson
import io.cloudx.sdk.internal.privacy.PrivacyService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import unnamed.PurchaseManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudXTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Resets the purchase manager singleton and the init server URL, so the second test's redirect
     * never outlives it.
     */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
        CXDebugConfig.initServer = CXDebugConfig.InitServer(CXDebugConfig.DEFAULT_INIT_URL)
    }

    @Test
    fun configRequestSerializesAsTheCodeWritesIt() = runBlocking {
        // A consent platform's TCF answer in the app's default preferences reaches the privacy block.
        @Suppress("DEPRECATION")
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CONSENT").commit()

        // Built after the TCF values are committed, so PrivacyService can read them into the
        // privacy block.
        val request = createConfigRequest(app, "session-1", privacyService = PrivacyService(app))
        // Serialized and then reparsed, so the checks see the same JSON a server would receive.
        val json = JSONObject(request.toJson())

        assertEquals("session-1", json.getString("id"))
        assertEquals("4.6.0", json.getJSONObject("sdk").getString("sdkVersion"))
        val privacy = json.getJSONObject("privacy")
        assertTrue(privacy.getBoolean("gdprApplies"))
        assertEquals("CONSENT", privacy.getString("tcString"))
        // optString gives an empty string when the key is absent, so this check also fails on a
        // missing id.
        assertFalse(privacy.optString("installId").isBlank())
        // forceTestMode left unset is omitted; the adapter in the build (Google waterfall) is listed.
        assertFalse(json.has("forceTestMode"))
        assertEquals("GoogleWaterfall", json.getJSONArray("adapters").getJSONObject(0).getString("network"))

        // A second request with forceTestMode set, which must then appear as true.
        val forced = JSONObject(createConfigRequest(app, "s", forceTestMode = true, privacyService = PrivacyService(app)).toJson())
        assertTrue(forced.getBoolean("forceTestMode"))
        // The install id is kept: the second request sends the same one.
        assertEquals(privacy.getString("installId"), forced.getJSONObject("privacy").getString("installId"))
    }

    @Test
    fun configFetchFromTheLocalServerNamesNoBidders() = runBlocking {
        LocalCloudXServer().use { server ->
            CXDebugConfig.initServer = CXDebugConfig.InitServer(server.initUrl)
            val request = createConfigRequest(app, "session-2", privacyService = PrivacyService(app))

            // The request goes to the init URL set just above.
            val result = ConfigApi(app).fetchConfig("YOUR_CLOUDX_APP_KEY", request)

            // The cast throws if the fetch failed, so the test fails at this line.
            val config = (result as CXResult.Success).value
            assertTrue(config.bidders.isEmpty())
            assertTrue(config.adUnits.isEmpty())
            assertEquals("local", config.accountID)
            // The server got the request as ConfigRequestToJson writes it.
            assertEquals("session-2", JSONObject(server.requests.single()).getString("id"))
        }
    }
}
