/*
 * Shows an upgrade banner whose inner button logs an upgrade event and then forwards the click to
 * a caller-supplied listener. Every constructor inflates the same layout, so the inner views exist
 * before any caller can attach a listener. Fonts for the message and the button are applied in a
 * runnable handed to ViewUtils.runOnLayout, not during construction.
 */
package com.zenrolio.foundation.android.mmappsinfo.adsbanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolio.foundation.analytics.UsageLogger;
import zenvetec.mobile.magnifier.R;
import com.zenrolio.foundation.android.utils.TypefaceUtils;
import com.zenrolio.foundation.android.utils.ViewUtils;

public class UpgradeBannerView extends LinearLayout {
   /**
    * Optional; it stays null until setLogger is called, and clicks are then forwarded without
    * logging.
    */
   private UsageLogger logger;

   public UpgradeBannerView(Context context) {
      super(context);

      setupView(context);
   }

   public UpgradeBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);

      setupView(context);
   }

   @TargetApi(11)
   public UpgradeBannerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);

      setupView(context);
   }

   private void setupView(Context context) {
      LayoutInflater.from(context)
            .inflate(R.layout.upgrade_banner_layout, this, true);

      ViewUtils.runOnLayout(this, new Runnable() {
         @Override
         public void run() {
            TextView messageLabel = (TextView) findViewById(R.id.upgrade_message);
            TypefaceUtils.FontSpec fontParams1 = TypefaceUtils.FontSpec.of(TypefaceUtils.FontSpec.MESSAGE_FONT, 1.0f);
            TypefaceUtils.applyFont(messageLabel, fontParams1);
            TextView upgradeButton = (TextView) findViewById(R.id.upgrade_btn);
            TypefaceUtils.FontSpec fontParams2 = TypefaceUtils.FontSpec.of(TypefaceUtils.FontSpec.BUTTON_FONT, 0.8f);
            TypefaceUtils.applyFont(upgradeButton, fontParams2);
         }
      });
   }

   public void setLogger(UsageLogger logger) {
      this.logger = logger;
   }

   @Override
   public void setOnClickListener(final View.OnClickListener listener) {
      View upbgradeButton = findViewById(R.id.upgrade_btn);
      upbgradeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Logging happens before forwarding, so the event is recorded even if the caller's
            // listener throws.
            if (logger != null) {
               logger.logEvent(com.zenrolio.foundation.android.crosspromotion.CrossPromotionEvents.UPGRADE);
            }

            if (listener != null) {
               listener.onClick(v);
            }
         }
      });
   }
}
