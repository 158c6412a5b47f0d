package unnamed

import androidx.lifecycle.ViewModel

/**
 * The main screen's activity-wide view model, shared with the camera controls.
 */
class MainViewModel : ViewModel()
