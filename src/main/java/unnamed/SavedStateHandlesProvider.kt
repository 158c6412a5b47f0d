/*
 * Collects the state of every SavedStateHandle held in a SavedStateHandlesVM into one Bundle for
 * the saved-state registry, and merges earlier saved state back in. restoreState merges the
 * registry's entry for its key over any pending state before it creates the view model. saveState
 * writes each handle's non-empty bundle under its key, on top of that pending state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

public class SavedStateHandlesProvider(
    private val owner: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateProvider {
    /**
     * Copied into every saved Bundle, so restored entries carry over even when no live handle
     * exists for their key.
     */
    private var savedState: Bundle? = null
    private var restored = false
    private val savedStateHandlesVm by lazy {
        ViewModelProvider(
            viewModelStoreOwner,
            object : AbstractSavedStateViewModelFactory() {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ) = SavedStateHandlesVM() as T
            },
        )[SavedStateHandlesVM::class.java]
    }

    fun restoreState() {
        // Repeat calls are skipped until saveState clears the flag.
        if (restored) return
        val stateFromLegacyComponent =
            owner.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val result = Bundle()
        savedState?.let(result::putAll)
        stateFromLegacyComponent?.let(result::putAll)
        savedState = result
        restored = true
        // Creates the view model once the state has been restored
        savedStateHandlesVm
    }

    override fun saveState(): Bundle {
        val result = Bundle()
        savedState?.let(result::putAll)
        for ((key, value) in savedStateHandlesVm.handles) {
            val savedState = value.savedStateProvider().saveState()
            // A handle that returned Bundle.EMPTY adds no entry.
            if (savedState != Bundle.EMPTY) {
                result.putBundle(key, savedState)
            }
        }
        restored = false
        return result
    }
}
