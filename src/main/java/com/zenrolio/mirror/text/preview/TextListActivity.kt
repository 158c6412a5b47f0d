/*
 * Activity that shows the Compose text list and returns the chosen position to its caller. Its
 * view model is built lazily from Intent extras the first time it is accessed, which happens when
 * onCreate composes the screen. A purchase result under request code 5928 hides the pro banner and
 * opens the congratulations screen. Every finish, whether from an item click or from back, returns
 * RESULT_OK with the view model's current selection.
 */
package com.zenrolio.mirror.text.preview

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

import kotlin.random.Random

import kotlinx.collections.immutable.toImmutableList

import recent.RecentTextListItem
import results.ActivityResults
import textlist.TextListScreen

class TextListActivity : AppCompatActivity() {

    data class Config(
        val items: List<String>,
        val selected: Int,
        val isFirstLaunch: Boolean
    )

    /**
     * The store comes from this activity, so the view model survives configuration changes. The
     * factory lambda reads the Intent only when the view model is first needed.
     */
    private val viewModel by ViewModelLazy(
        TextListViewModel::class,
        ViewModelStoreProvider(this),
        {
            /**
             * A missing list gives an empty screen rather than an error.
             */
            val allItems = intent.getStringArrayListExtra("ALL_ITEMS_EXT")?.toList() ?: emptyList()
            val selected = intent.getIntExtra("SELECTED_ITEM_EXT", 0)
            val isFirstLaunch = intent.getBooleanExtra("IS_FIRST_LAUNCH", false)
            /**
             * Defaults to 1 when the caller passes no count.
             */
            val counterValue = intent.getIntExtra("USED_SCANS", 1)
            val isProBannerVisible = intent.getBooleanExtra("IS_PRO_BANNER_VISIBLE", false)
            /**
             * Both configs are required; a missing one throws IllegalStateException when the view
             * model is first accessed.
             */
            val purchaseConfig = checkNotNull(
                IntentCompat.getParcelableExtra(intent, "SUBSCRIPTION_CONFIG", SubscriptionConfig::class.java)
            ) {
                "Intent does not contain a parcelable value with the key: SUBSCRIPTION_CONFIG."
            }
            val congratulationsConfig = checkNotNull(
                IntentCompat.getParcelableExtra(intent, "CONGRATULATIONS_CONFIG", CongratulationsConfig::class.java)
            ) {
                "Intent does not contain a parcelable value with the key: CONGRATULATIONS_CONFIG."
            }
            val availableItems = allItems.map {
                // Each item gets a random id, so identical strings still have distinct identities
                // in the list.
                RecentTextListItem(it, Random.nextLong())
            }.toImmutableList()

            viewModelFactory {
                initializer {
                    TextListViewModel(
                        allTextItems = availableItems,
                        selectedItem = selected,
                        needBlinkItem = isFirstLaunch,
                        usedScans = counterValue,
                        isProBannerVisible = isProBannerVisible,
                        subscriptionConfig = purchaseConfig,
                        congratulationsConfig = congratulationsConfig
                    )
                }
            }
        },
        CreationExtrasProvider(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TextListScreen(
                viewModel = viewModel,
                onItemClick = { position, item ->
                    viewModel.selectItem(position)
                    finish()
                },
                onBackClick = { finish() }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shared listener is notified for every result, whatever the request code or outcome.
        ActivityResults.getInstance().listener.onResult()
        // A completed purchase hides the pro banner and shows the congratulations screen
        if (requestCode == 5928 && resultCode == RESULT_OK && data != null &&
            data.getBooleanExtra(
                "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED",
                false
            )
        ) {
            // Hidden first, so the list no longer offers the upgrade when the user comes back from
            // the congratulations screen.
            viewModel.isProBannerVisible = false
            // CongratulationsActivity.start (not built yet): the screen with the config under CONFIG_EXT.
            startActivity(
                Intent().setClassName(this, "com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsActivity")
                    .putExtra("CONFIG_EXT", viewModel.congratulationsConfig)
            )
        }
    }

    override fun finish() {
        // Back also goes through here, so the caller gets RESULT_OK with whichever item is
        // currently selected.
        setResult(
            RESULT_OK,
            Intent().apply { putExtra("SELECTED_ITEM_RESULT_EXT", viewModel.selectedItem) }
        )
        super.finish()
    }

    companion object
}
