/*
 * Logs process-wide visibility changes from the process lifecycle, which does not depend on any
 * single activity. The observer is attached in init, so each constructed instance adds another
 * observer and every transition is logged once per instance. Start, resume, pause and stop each
 * log a state word with a format string, while create and destroy do nothing.
 */
package com.zenrolio.foundation.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import logging.Logging

internal class ApplicationLifecycle {

    private val lifecycle: Lifecycle

    init {
        lifecycle = ProcessLifecycleOwner.get().lifecycle

        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {}

                override fun onStart(owner: LifecycleOwner) {
                    logger.log("visible", "application is %s")
                }

                override fun onResume(owner: LifecycleOwner) {
                    logger.log("foreground", "application is in %s")
                }

                override fun onPause(owner: LifecycleOwner) {
                    logger.log("background", "application is in %s")
                }

                override fun onStop(owner: LifecycleOwner) {
                    logger.log("invisible", "application is %s")
                }

                override fun onDestroy(owner: LifecycleOwner) {}
            }
        )
    }

    companion object {
        /**
         * One logger is shared by all instances and tagged with the class's simple name.
         */
        private val logger = Logging.getLogger(ApplicationLifecycle::class.java.simpleName)
    }
}
