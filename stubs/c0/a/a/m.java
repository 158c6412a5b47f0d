// Stand-in for the AdColony SDK (no registry serves it), under the R8 name the first commit uses: the native ad view's
// listener (AdColonyNativeAdViewListener).
package c0.a.a;

public abstract class m {
    public void onClicked(l view) {
    }

    public void onClosed(l view) {
    }

    public void onIAPEvent(l view, String productId, int engagementType) {
    }

    public void onLeftApplication(l view) {
    }

    public void onNativeVideoFinished(l view) {
    }

    public void onNativeVideoStarted(l view) {
    }

    public void onOpened(l view) {
    }

    public abstract void onRequestFilled(l view);

    public abstract void onRequestNotFilled(q zone);
}
