package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment inflated from [layoutId] whose binding the subclass provides. Once the view exists,
 * the views are set up, then the drawer, then the view-model collectors, then the result
 * listeners.
 */
abstract class BaseBindingFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract fun provideBinding(): ViewBinding

    abstract fun setupViews()

    abstract fun setupDrawer()

    abstract fun observeViewModels()

    abstract fun setupResultListeners()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupDrawer()
        observeViewModels()
        setupResultListeners()
    }
}
