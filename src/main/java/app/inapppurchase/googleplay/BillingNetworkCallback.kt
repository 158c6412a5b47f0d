package app.inapppurchase.googleplay

import android.net.ConnectivityManager
import android.net.Network

/**
 * Retries the billing connection when a network becomes available, as GooglePlayBillingClient's
 * resume observer does (lost name, written from GooglePlayBillingClient.connect).
 */
internal class BillingNetworkCallback(private val client: GooglePlayBillingClient) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (!client.connected) {
            GooglePlayBillingClient.startConnectionJob(client)
        }
    }
}
