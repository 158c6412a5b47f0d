package com.zenrolio.foundation.runtime

import debug.DebugSettings

/** The running build (lost name, written from NullInterstitialMediator): debug mode is a debuggable build. */
class RuntimeInfo private constructor() {
    fun isDebugMode(): Boolean = DebugSettings.isDebugEnabled()

    /** Written from NativeCrashDetector\$1: set to turn the terminated-session check off. */
    var isCrashDetectionDisabled = false

    companion object {
        private val shared by lazy { RuntimeInfo() }

        @JvmStatic
        fun getInstance(): RuntimeInfo = shared
    }
}
