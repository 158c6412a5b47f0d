/*
 * Shows the about screen: a toolbar with a back action and no action button, the app version,
 * padding that follows the system bars, and a native ad slot. The slot collects the controller's
 * command flow, kept to this screen's placement or no specific placement. The ad is requested only
 * after collection is set up. Collection is tied to the view lifecycle, so commands stop reaching
 * the binding once the view is destroyed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding
import com.zenrolio.zenvetec.feature.info.databinding.FragmentInfoBinding
import zenvetec.mobile.magnifier.R

class AboutFragment : Fragment(R.layout.fragment_info) {

    val binding: FragmentInfoBinding by ViewBindingDelegate(this, FragmentInfoBinding::bind)

    @JvmField
    val backCallback = FragmentCallback(this, 2)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with the fragment as lifecycle owner keeps the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val toolbar: ToolbarViewBinding = binding.toolbar
        val backButton: AppCompatImageView = toolbar.backButton
        ViewClicks.setOnClick(FragmentAction(this, 21), backButton)
        toolbar.title.setText(R.string.localization_about)

        toolbar.actionButton.setVisibility(View.GONE)

        // The version name comes from the package info and is passed as the format argument of the
        // localized version string.
        val versionName = PackageInfoProvider.get(requireContext()).versionName
        binding.versionText.setText(getString(R.string.localization_version, versionName))
        val root: ConstraintLayout = binding.rootView
        // The screen stays clear of the system bars.
        ViewUtils.applyInsets(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top, bottom = bars.bottom)
        }

        // Native ad commands are handled only for the placements shown on this screen
        // (GalleryAdRegistry is NativeAdController.key).
        val registry = NativeAdController.key
        val placement = AdPlacement.ABOUT
        // NON_SPECIFIED lets commands that are tied to no placement reach this screen as well.
        val placements = listOf(AdPlacement.NON_SPECIFIED, placement)
        registry.commands.filter { it.placement in placements }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        registry.requestAd(placement)
    }

    /** The about screen's native ad slot (the body of DispatchingFunction's case 5). */
    private fun handleNativeAdCommand(command: NativeAdController.Command) {
        val info = binding
        if (command is NativeAdController.Command.Loaded) {
            // Clearing first means a later Loaded command replaces the ad view instead of adding a
            // second one.
            info.nativeAdContainer.removeAllViews()
            info.nativeAdContainer.addView(command.ad.createView(requireContext()))
            info.nativeAdTitle.visibility = View.VISIBLE
            info.nativeAdDivider.visibility = View.VISIBLE
        } else {
            info.nativeAdTitle.visibility = View.GONE
            info.nativeAdDivider.visibility = View.GONE
            info.nativeAdContainer.removeAllViews()
        }
    }

    companion object
}
