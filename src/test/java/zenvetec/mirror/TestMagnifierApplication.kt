package zenvetec.mirror

import unnamed.DynamicModuleManager

/**
 * Robolectric creates this in place of MagnifierApplication (it looks for "Test" + the manifest's
 * name). Each test is a new process, so the one-per-process module manager starts afresh.
 */
class TestMagnifierApplication : MagnifierApplication() {
    override fun onCreate() {
        DynamicModuleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
