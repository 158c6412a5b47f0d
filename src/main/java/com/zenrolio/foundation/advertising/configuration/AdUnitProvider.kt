package com.zenrolio.foundation.advertising.configuration

/**
 * Names the ad network of a banner configuration (lost name, written from the configurations that
 * carry it), and how long its banner stays on screen, in seconds (0: no minimum).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AdUnitProvider(val name: String, val requiredDisplayTime: Int = 0)
