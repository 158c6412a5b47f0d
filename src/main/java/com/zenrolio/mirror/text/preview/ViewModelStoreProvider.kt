/*
 * Lets a lazy view model lookup read the activity's ViewModelStore when it is needed.
 */
package com.zenrolio.mirror.text.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
