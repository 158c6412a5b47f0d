package vn

import unnamed.ResultEntry

/** The "FrozenTextState" event's parameter (written from CameraControllerViewModel's call): whether text was found; the key is guessed, as in CameraViewModel. */
class FrozenTextStateParams(detected: Boolean) : ResultEntry("detected", detected)
