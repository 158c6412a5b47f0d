package torch

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build

import unnamed.BaseApplication

/**
 * The device's light, switched through the camera service's torch mode on the first camera with a
 * flash (the quick-launch notification's actions). Before Android 6, or while another client
 * holds that camera (the main screen's preview, whose own flash button then switches the light),
 * the light stays as it is.
 */
class Torch private constructor() {

    fun turnOn() = setTorch(true)

    fun turnOff() = setTorch(false)

    private fun setTorch(on: Boolean) {
        if (Build.VERSION.SDK_INT < 23) return
        val manager = BaseApplication.getInstance().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(id, on)
        } catch (e: CameraAccessException) {
            // The camera is in use or disconnected.
        }
    }

    companion object {
        @JvmField
        val instance = Torch()
    }
}
