/*
 * Builds ad units for an InterstitialController and relays ad events back to it. create makes a
 * content ad unit from the controller's configuration, host activity and usage logger, then
 * attaches a status listener built from that configuration. createStatic makes a static unit from
 * the usage logger alone. Ready and loaded callbacks go back to the controller, and its fields are
 * read on every call, so changes to them apply from the next call.
 */
package unnamed;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.content.AdReadyListener;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;

public final class AdUnitFactory implements AdReadyListener, ContentAdUnitFactory {
    public final InterstitialController controller;

    public AdUnitFactory(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public Object create() {
        InterstitialController adController = controller;
        AdUnitConfiguration configuration = adController.adConfiguration;
        ContentAdUnit adUnit = configuration.createAdUnit(adController.hostActivity, adController.usageLogger);
        adUnit.setAdStatusListener(new InterstitialStatusListener(configuration));
        return adUnit;
    }

    @Override
    public Object createStatic() {
        InterstitialController adController = controller;
        InterstitialAdUnit staticAdUnit = (InterstitialAdUnit) adController.adConfiguration.createStaticAdUnit(adController.usageLogger);
        return staticAdUnit;
    }

    @Override
    public void onAdReady(boolean ready) {
        InterstitialController adController = controller;
        AdReadyListener adReadyListener = adController.readyListener;
        // With no ready listener set, the ready signal is dropped.
        if (adReadyListener != null) {
            adReadyListener.onAdReady(ready);
        }
    }

    @Override
    public void onAdLoaded() {
        controller.onLoaded();
    }

}
