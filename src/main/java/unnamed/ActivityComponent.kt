package unnamed

import zenvetec.mirror.view.activity.MainActivity

/** Another version's component of the main activity (lost type): DelegatingFunction0's case 2 creates it; it holds the activity. */
class ActivityComponent(val activity: MainActivity)
