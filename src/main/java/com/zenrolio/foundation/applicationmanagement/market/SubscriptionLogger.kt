package com.zenrolio.foundation.applicationmanagement.market

import unnamed.AppLogger
import unnamed.KeyValueLogStore

/**
 * Keeps a log of subscription changes in its store and reports each line to the app log.
 */
class SubscriptionLogger(private val store: KeyValueLogStore, private val logger: AppLogger) {
    fun log(message: String) {
        store.append(message)
        logger.logDebug(message)
    }
}
