package io.cloudx.sdk.internal.bid

import org.json.JSONObject

/**
 * Written from its callers (no first-commit file declares it; unnamed/VastAdFactory hands it to the
 * VAST player): the bid's player settings (its ext.cloudx.playerConfig), of which the player reads
 * the double end card. The JSON key names are guessed (no first-commit file reads them).
 */
internal data class PlayerConfig(val doubleEndCard: DoubleEndCardConfig?) {
    companion object {
        fun from(json: JSONObject?): PlayerConfig = PlayerConfig(
            json?.optJSONObject("doubleEndCard")?.let {
                DoubleEndCardConfig(
                    appName = it.optString("appName").ifBlank { null },
                    appIconUrl = it.optString("appIconUrl").ifBlank { null },
                    ctaText = it.optString("ctaText").ifBlank { null },
                    clickThrough = it.optString("clickThrough").ifBlank { null },
                )
            },
        )
    }
}
