package io.cloudx.sdk.internal.bid

import android.os.Bundle
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.renderer.CreativeType
import io.cloudx.sdk.internal.toAdNetwork
import io.cloudx.sdk.internal.util.toBundle
import org.json.JSONArray
import org.json.JSONObject

/*
 * Written from their callers (no first-commit file declares them; the ad managers' factories,
 * AdLifecycleTracker and the adapter wrappers read them): one bid of an auction's response and
 * the auction it won in.
 */

/** OpenRTB's markup type of a bid (mtype): 1 banner, 2 video, 4 native. */
internal enum class OpenRtbMarkupType(val value: Int) {
    Banner(1), Video(2), Audio(3), Native(4);

    companion object {
        fun from(value: Int): OpenRtbMarkupType? = entries.firstOrNull { it.value == value }
    }
}

internal data class Bid(
    val id: String,
    val adm: String,
    val price: Double,
    val networkNameRaw: String,
    val networkPlacement: String?,
    val adapterExtras: Bundle,
    val adomain: List<String>?,
    val creativeId: String?,
    val creativeType: CreativeType?,
    val playerConfig: JSONObject?,
    val mtype: OpenRtbMarkupType?,
    val rawJson: String,
) {
    val adNetwork: AdNetwork get() = networkNameRaw.toAdNetwork()
}

/** A bid with the auction it came from, handed to an adapter wrapper. */
internal data class BidContext(
    val adUnitId: String,
    val adType: AdType,
    val auctionId: String,
    val bid: Bid,
    val auctionPayload: String,
    val arbiterAuctionPayload: String? = null,
    val arbiterBidPayload: String? = null,
) {
    val revenue: Double get() = bid.price
    val bidPayload: String get() = bid.rawJson
}

/**
 * Reads an OpenRTB bid response (seatbid[].bid[]); the network is the bid's ext.cloudx.networkName,
 * else the seat. A CloudX bid without a creative type can't be rendered and is dropped. An empty
 * body (HTTP 204) has no bids.
 */
internal fun jsonToBids(body: String): List<Bid> {
    if (body.isBlank()) return emptyList()
    val json = JSONObject(body)
    val seatBids = json.optJSONArray("seatbid") ?: JSONArray()
    val bids = mutableListOf<Bid>()
    for (i in 0 until seatBids.length()) {
        val seat = seatBids.getJSONObject(i)
        val seatBidsArr = seat.optJSONArray("bid") ?: continue
        for (j in 0 until seatBidsArr.length()) {
            val b = seatBidsArr.getJSONObject(j)
            val ext = b.optJSONObject("ext")?.optJSONObject("cloudx")
            val network = ext?.optString("networkName").orEmpty().ifBlank { seat.optString("seat") }
            val creativeType = ext?.optString("creativeType")?.let { CreativeType.from(it) }
            val bid = Bid(
                id = b.optString("id"),
                adm = b.optString("adm"),
                price = b.optDouble("price", 0.0),
                networkNameRaw = network,
                networkPlacement = ext?.optString("networkPlacement")?.ifBlank { null },
                adapterExtras = ext?.optJSONObject("adapterExtras")?.toBundle() ?: Bundle(),
                adomain = b.optJSONArray("adomain")?.let { arr -> (0 until arr.length()).map { arr.optString(it) } },
                creativeId = b.optString("crid").ifBlank { null },
                creativeType = creativeType,
                playerConfig = ext?.optJSONObject("playerConfig"),
                mtype = OpenRtbMarkupType.from(b.optInt("mtype", 0)),
                rawJson = b.toString(),
            )
            if (bid.adNetwork == AdNetwork.CloudX && bid.creativeType == null) continue
            bids += bid
        }
    }
    return bids.sortedByDescending { it.price }
}
