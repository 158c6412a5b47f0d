/*
 * Throws on a worker thread, joins it, then looks in ShadowLog for the keys the crash handler
 * logs. join returns only after the thread's uncaught exception handler has finished, so the logs
 * are complete when read.
 */
package services

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.PurchaseManager

/** The Application's crash handler chain takes a worker thread's uncaught exception; the test goes on. */
@RunWith(RobolectricTestRunner::class)
class CrashChainTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun anUncaughtExceptionGetsItsReasonAndCrashKeys() {
        val worker = Thread {
            throw IllegalStateException("Receiver not registered: android.hardware.camera.CameraReceiver@1")
        }
        worker.start()
        worker.join()

        val keys = ShadowLog.getLogs().map { it.msg }
        // The full log list is the failure message, so a missing key shows what was logged
        // instead.
        assertTrue(keys.toString(), keys.contains("Key: reason=FP-350"))
        assertTrue(keys.toString(), keys.contains("Custom key: redist=31.1"))
        assertTrue(keys.toString(), keys.any { it.startsWith("Uncaught exception in ") })
    }

    @Test
    fun aWrappedKnownCrashGetsItsReason() {
        val worker = Thread {
            // The known exception is only the cause here, wrapped in a RuntimeException.
            throw RuntimeException(IllegalArgumentException("pointerIndex out of range"))
        }
        worker.start()
        worker.join()

        val keys = ShadowLog.getLogs().map { it.msg }
        assertTrue(keys.toString(), keys.contains("Key: reason=CU-418"))
    }
}
