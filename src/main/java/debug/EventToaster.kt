package debug

import android.content.Context

/** Debug aid: shows each tracked event as a toast in [context] (DispatchRunnable case 9). */
class EventToaster(val context: Context)
