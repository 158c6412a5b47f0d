package io.cloudx.sdk.internal.bid

/**
 * Written from its caller (FunctionDispatcher kind 15): one seatbid of an OpenRTB bid response,
 * the bids of one seat.
 */
internal data class SeatBid(val seat: String, val bids: List<Bid>)
