/*
 * Mutable holder for view state: a host, primary and secondary views, status flags, a saved
 * Bundle, a transition, an interpolator, an animator and start and end coordinates.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public boolean isAnimating;
    public ViewHost host;
    public View primaryView;
    public View secondaryView;
    public boolean isReady;
    public boolean isCancelled;
    public boolean isVisible;
    public boolean isRestored;
    public Bundle savedState;
    public StateTransition transition;
    public StateInterpolator interpolator;
    public StateAnimator animator;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
}
