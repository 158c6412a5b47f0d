/*
 * Serves the binder calls of Room's multi-instance invalidation service. A client registers a
 * callback under a database name and gets back a numeric id. An invalidation sent by one id is
 * passed to every other registered client with the same name. All three calls lock on the
 * service's callbackList, so the id counter, the callback list and the id-to-name map change
 * together. The file-level suppression lets this code reach service members that would otherwise
 * be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.RemoteException
import android.util.Log
import androidx.room.IMultiInstanceInvalidationCallback as InvalidationCallback
import androidx.room.IMultiInstanceInvalidationService.Stub as InvalidationServiceBase
import androidx.room.MultiInstanceInvalidationService

class InvalidationServiceStub(val service: MultiInstanceInvalidationService) : InvalidationServiceBase() {
    /**
     * Returns the new client id, or 0 when the name is null or the callback is not added; the id
     * is also registered as the callback's cookie so broadcasts can recover it.
     */
    override fun registerCallback(oq: InvalidationCallback, s: String?): Int {
        var i = 0
        if (s == null) {
            return 0
        }
        val b = this.service
        synchronized(b.callbackList) {
            // Ids come from incrementing maxClientId; if register returns false the increment is
            // undone, so with maxClientId at 4 a failed attempt leaves it at 4 and the next
            // success gets 5.
            val i1 = b.maxClientId + 1
            b.maxClientId = i1
            if (b.callbackList.register(oq, i1)) {
                val integer = i1
                b.clientNames.put(integer, s)
                i = i1
            } else {
                b.maxClientId--
            }
        }
        return i

    }

    /**
     * Passes table names ss to each other callback whose client shares sender i's name; with
     * clients 1 and 2 on "a.db" and 3 on "b.db", a broadcast from 1 reaches only 2.
     */
    override fun broadcastInvalidation(i: Int, ss: Array<String>) {
        val b = this.service
        synchronized(b.callbackList) {
            val s = b.clientNames.get(i)
            if (s == null) {
                // An unknown sender id is dropped with a warning and nobody is notified.
                Log.w("ROOM", "Remote invalidation client ID not registered")
                return
            } else {
                val beginBroadcast = b.callbackList.beginBroadcast()
                try {
                    var i1 = 0
                    while (i1 < beginBroadcast) {
                        val intValue = b.callbackList.getBroadcastCookie(i1) as Int
                        val s1 = b.clientNames.get(intValue)
                        if (i != intValue && s == s1) {
                            try {
                                (b.callbackList.getBroadcastItem(i1) as InvalidationCallback).onInvalidation(ss)
                            } catch (e: RemoteException) {
                                // A failing callback is logged and skipped, so the remaining ones
                                // are still notified.
                                Log.w("ROOM", "Error invoking a remote callback", e)
                            }
                        }
                        i1++
                    }
                } finally {
                    // finishBroadcast must follow every beginBroadcast, even after an exception,
                    // or the next beginBroadcast throws IllegalStateException.
                    b.callbackList.finishBroadcast()
                }
                return
            }
        }
    }

    override fun unregisterCallback(oq: InvalidationCallback, i: Int) {
        val b = this.service
        synchronized(b.callbackList) {
            // The callback and the name for id i are removed under the same lock that broadcasts
            // hold.
            b.callbackList.unregister(oq)
            val s = b.clientNames.remove(i)
        }
    }
}
