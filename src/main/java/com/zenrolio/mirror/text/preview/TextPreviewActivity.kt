/*
 * Displays a list of text items and hands every user input to TextPreviewViewModel, then renders
 * whatever that view model publishes. Clicks on the back, text-size, share and voice buttons and
 * on list items call view-model handlers. Its flows for navigation, actions, button texts, list
 * items and text size are collected only while the activity is at least STARTED, which is
 * flowWithLifecycle's default. Share-menu choices come back as fragment results and purchase
 * results through onActivityResult. On finish, the view model's selected item goes back to the
 * caller under SELECTED_ITEM_RESULT_EXT.
 */
package com.zenrolio.mirror.text.preview

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenrolio.mirror.text.preview.databinding.ActivityTextPreviewBinding
import extensions.handleActions
import extensions.handleNavigation
import extensions.onClick
import extensions.repeatOnCreated
import extensions.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zenvetec.mobile.magnifier.R
import preview.TextPreviewAdapter
import preview.TextPreviewViewModel
import results.ActivityResults
import unnamed.SpacingItemDecoration
import unnamed.MultiActionFunction
import units.dpToPx

class TextPreviewActivity : AppCompatActivity(R.layout.activity_text_preview) {

    internal val binding by viewBinding(ActivityTextPreviewBinding::bind)
    // Item clicks go to the view model (TextPreviewMenuAction's adapter branch).
    private val adapter by lazy { TextPreviewAdapter(viewModel::onTextPreviewListItemClicked) }
    internal val viewModel by viewModels<TextPreviewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.buttonBack.onClick { viewModel.onBackClick() }
        binding.buttonIncreaseTextSize.onClick { viewModel.onIncreaseTextSizeClick() }
        binding.buttonDecreaseTextSize.onClick { viewModel.onDecreaseTextSizeClick() }

        binding.recyclerView.adapter = adapter
        // With no animator, list updates and text-size changes are applied without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip a full relayout.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(1, 12)))

        binding.buttonShare.onClick { viewModel.onShareClick() }
        binding.buttonVoice.onClick { viewModel.onVoiceClick() }

        // Results posted under this key (the chosen share option) go to MultiActionFunction's share
        // branch. The listener is removed when this activity is destroyed.
        val shareMenuResult = MultiActionFunction(this, 4)
        supportFragmentManager.setFragmentResultListener(
            REQUEST_KEY_SHARE_MENU_ITEM,
            this,
        ) { key, result ->
            shareMenuResult(key, result)
        }

        // Each collector runs in lifecycleScope and is cancelled on destroy; flowWithLifecycle
        // pauses collection while the activity is stopped and restarts it on start.
        viewModel.navigation.onEach(this::handleNavigation).flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        viewModel.actions.onEach(this::handleActions).flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        viewModel.selectButtonText.onEach { adapter.setSelectButtonText(it) }
            .flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        viewModel.shareButtonText.onEach { binding.buttonShare.setText(it) }
            .flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        viewModel.listItems.onEach { adapter.submitList(it) }
            .flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
        viewModel.textSize.onEach { adapter.setTextSize(it) }
            .flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        lifecycle.repeatOnCreated {
            // The view model's onCreate is called before its onStart, in that order.
            viewModel.onCreate()
            viewModel.onStart()
        }
    }

    override fun finish() {
        val intent = Intent()
        // Evaluated at finish time, so it carries the latest selection; every call to finish,
        // however it was triggered, returns RESULT_OK with this extra.
        intent.putExtra(SELECTED_ITEM_RESULT_EXT, viewModel.selectedItem.toResult())
        setResult(RESULT_OK, intent)

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Notified for every result and any request code, before the purchase check below.
        ActivityResults.getInstance().listener.onResult()
        // A refresh happens only for the purchase request code with RESULT_OK and the boolean
        // extra set to true; a missing extra counts as false.
        if (requestCode == PURCHASE_FLOW_REQUEST_CODE && resultCode == RESULT_OK && data != null &&
            data.getBooleanExtra("com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED", false)
        ) {
            // Refreshes the list once the purchase has completed
            val items = ArrayList(viewModel.selectedItems)
            viewModel.itemsRefresher.refresh(items)
        }
    }

    companion object {

        const val SELECTED_ITEM_RESULT_EXT = "SELECTED_ITEM_RESULT_EXT"
        private const val REQUEST_KEY_SHARE_MENU_ITEM = "REQUEST_KEY_SHARE_MENU_ITEM"
        /**
         * Compared with requestCode in onActivityResult to pick out purchase results.
         */
        private const val PURCHASE_FLOW_REQUEST_CODE = 5928
    }
}
