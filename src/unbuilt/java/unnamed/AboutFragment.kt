package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zenrolio.mirror.commons.ui.databinding.ToolbarViewBinding
import com.zenrolio.zenvetec.feature.info.databinding.FragmentInfoBinding
import zenvetec.mobile.magnifier.R

class AboutFragment : Fragment(R.layout.fragment_info) {

    val binding: FragmentInfoBinding by ViewBindingDelegate(ViewBindingFactory(FragmentInfoBinding::class.java)::bind)

    @JvmField
    val backCallback = FragmentCallback(this, 2)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach, before the view is created, so back handling does not wait for the
        // view.
        BackNavigation.register(this, backCallback)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val toolbar: ToolbarViewBinding = binding.toolbar
        val backButton: AppCompatImageView = toolbar.backButton
        ClickListeners.setClickAction(FragmentAction(this, 21), backButton)
        toolbar.title.setText(R.string.localization_about)

        // This screen has no toolbar action, so the button is removed from the layout.
        toolbar.actionButton.setVisibility(View.GONE)

        val versionName = PackageInfos.getPackageInfo(context).versionName
        binding.versionText.setText(getString(R.string.localization_version, versionName))
        val root: ConstraintLayout = binding.rootView
        ViewInsets.applyInsets(root, InsetsAction(8))

        // Native ad commands are handled only for the placements shown on this screen.
        val registry = GalleryAdRegistry.instance
        val placement = AdPlacement.ABOUT
        // NON_SPECIFIED is kept alongside ABOUT, so commands not tied to one screen are handled
        // here too.
        val placements = listOf(AdPlacement.NON_SPECIFIED, placement)
        val commands = PlacementFlow(registry.commands, placements)
        val handler = SuspendReference(
            2,
            this,
            AboutFragment::class.java,
            "handleNativeAdCommand",
            "handleNativeAdCommand(Lcom/zenrolio/zenvetec/feature/ads/nativead/NativeAdController\$Command;)V",
            4,
            5
        )
        // Collection starts before requestAd below, so commands sent in answer to the request are
        // not missed; it stops with the fragment's lifecycle scope.
        Extensions.launchIn(OnEachFlow(commands, handler), Extensions.lifecycleScope(this))
        registry.requestAd(placement)
    }

    companion object
}
