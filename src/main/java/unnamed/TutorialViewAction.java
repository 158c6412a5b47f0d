/*
 * Zero-argument action bound to a TutorialView, where id selects the call: 0 creates the content,
 * 1 closes the view and returns Unit, and any other id creates the overlay.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.view.tutorial.TutorialView;

public final class TutorialViewAction implements Function0 {
    public final int id;
    public final TutorialView tutorialView;

    public TutorialViewAction(TutorialView tutorialView, int i) {
        this.id = i;
        this.tutorialView = tutorialView;
    }

    @Override
    public final Object invoke() {
        TutorialView tutorialView = this.tutorialView;
        // Case 0 and the default case return what the view's static factories produce, so callers
        // get a value and not Unit.
        switch (this.id) {
            case 0:
                return TutorialView.createContent(tutorialView);
            case 1:
                int i = TutorialView.DEFAULT_STEP;
                tutorialView.close();
                return Unit.INSTANCE;
            default:
                return TutorialView.createOverlay(tutorialView);
        }
    }
}
