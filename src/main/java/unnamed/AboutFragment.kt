package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding
import com.zenrolio.zenvetec.feature.info.databinding.FragmentInfoBinding
import zenvetec.mobile.magnifier.R

class AboutFragment : Fragment(R.layout.fragment_info) {

    val binding: FragmentInfoBinding by ViewBindingDelegate(this, FragmentInfoBinding::bind)

    @JvmField
    val backCallback = FragmentCallback(this, 2)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach, before the view is created, so back handling does not wait for the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val toolbar: ToolbarViewBinding = binding.toolbar
        val backButton: AppCompatImageView = toolbar.backButton
        ViewClicks.setOnClick(FragmentAction(this, 21), backButton)
        toolbar.title.setText(R.string.localization_about)

        // This screen has no toolbar action, so the button is removed from the layout.
        toolbar.actionButton.setVisibility(View.GONE)

        val versionName = PackageInfoProvider.get(requireContext()).versionName
        binding.versionText.setText(getString(R.string.localization_version, versionName))
        val root: ConstraintLayout = binding.rootView
        // The screen stays clear of the system bars.
        ViewUtils.applyInsets(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top, bottom = bars.bottom)
        }

        // The native ad at AdPlacement.ABOUT (GalleryAdRegistry's commands for NON_SPECIFIED and
        // ABOUT, handleNativeAdCommand, requestAd) waits for the native ads, which are not built.
    }

    companion object
}
