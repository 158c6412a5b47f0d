/*
 * Builds the cross-promotion panel by inflating a fixed layout into itself and filling a grid with
 * the promoted apps. Its buttons log a usage event before acting. The share button sends a store
 * link for this app, while the more-apps button and the logo share one listener that opens the
 * publisher's app list.
 */
package com.zenrolio.foundation.android.crosspromotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrolio.foundation.analytics.UsageLogger;
import com.zenrolio.foundation.advertising.inhouse.InHouseApp;
import com.zenrolio.foundation.android.userinteraction.actions.UserActions;

import zenvetec.mobile.magnifier.R;

import java.util.List;

public class PromotedAppsView extends FrameLayout {
   private final UsageLogger logger;

   public PromotedAppsView(UsageLogger logger, Context context, PromotedApps array, final String publisher, String keyBase) {
      super(context);

      this.logger = logger;

      setupViews(array, publisher, keyBase);
   }

   private void setupViews(PromotedApps promotedAppsArray, final String publisher, String keyBase) {
      LayoutInflater.from(getContext()).inflate(R.layout.cross_promotion_layout, this, true);
      findViewById(R.id.share_app_button).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            logger.logEvent(CrossPromotionEvents.SHARE_APP);

            // The link is built from the running app's package name, so each app that embeds this
            // view shares its own store page.
            String url = "https://play.google.com/store/apps/details?id=" +
                  getContext().getPackageName();

            UserActions.shareText(getContext(), url, (CharSequence) null);
         }
      });
      View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            logger.logEvent(CrossPromotionEvents.MORE_APPS);

            UserActions.showMoreApps(getContext(), publisher);
         }
      };
      // One listener instance serves both the button and the logo, so a tap on either logs the
      // same MORE_APPS event.
      findViewById(R.id.more_apps_button).setOnClickListener(listener);
      findViewById(R.id.logo).setOnClickListener(listener);

      List<InHouseApp> appTileList = promotedAppsArray.getApps();
      ExpandableHeightGridView appsGrid = (ExpandableHeightGridView) findViewById(R.id.apps_grid);
      // keyBase is passed to the adapter unchanged; this view does not read it itself.
      appsGrid.setAdapter(new PromotedAppsAdapter(getContext(), appTileList, keyBase));
      appsGrid.setExpanded(true);
   }
}
