package io.cloudx.sdk

/**
 * The reward a rewarded ad grants: its [label] and [amount].
 */
data class CloudXReward(val label: String, val amount: Int)
