package com.zenrolio.mirror.text.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] from [producer], or the default ones of the specified [ComponentActivity].
 */
class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * When producer is null, as TextListActivity passes, the activity's default creation extras
     * are used.
     */
    override fun invoke(): CreationExtras = producer?.invoke() ?: activity.defaultViewModelCreationExtras
}
