package rn

import config.AppSettings
import j7.CameraFilter
import unnamed.KeyValueStore

/**
 * The camera screen's saved choices as another version's CameraControllerViewModel reads them
 * (written from its calls): the app settings, and the filter saved under "CAMERA_FILTER" (the
 * ordinal that MainActivityViewModel writes; NORMAL when none is saved).
 */
class AppConfig(val storage: KeyValueStore = AppSettings.instance.storage) {
    val filter: CameraFilter
        get() = CameraFilter.values().getOrElse(storage.getInt("CAMERA_FILTER", 0)) { CameraFilter.NORMAL }
}
