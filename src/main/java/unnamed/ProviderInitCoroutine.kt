/*
 * Runs each ad provider initializer in list order and times the whole batch. It then logs that
 * time to analytics and the system log, runs any providers that were queued in
 * AdsInitializer.pendingProviders, and finally posts onDone to the activity's UI thread. Because
 * run is a suspend function, it must be called from a coroutine, and onDone fires only after both
 * passes have returned.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.LinkedList

class ProviderInitCoroutine(private val initializers:List<Pair<Initializer,Boolean>>,private val activity:Activity,private val onDone:() -> Unit)
{
	suspend fun run()
	{
		// This step runs only on API 28 and up. runCatching swallows any failure here, including a
		// null ActivityManager hitting the !! assertion.
		if (Build.VERSION.SDK_INT>=28)
		{
			// Stops the app's other running processes before the providers start.
			runCatching{
				val context=BaseApplication.getInstance()
				val activityManager=ContextCompat.getSystemService(context,ActivityManager::class.java)!!
				val pids=activityManager.runningAppProcesses.map{it.pid}
				pids.filter{it!=android.os.Process.myPid()}.forEach{android.os.Process.killProcess(it)}
			}
		}

		// The measured span covers only the first pass over initializers, not the queued providers
		// drained below.
		val startTime=System.currentTimeMillis()
		initializers.forEach{(initializer,isTesting)->AdsInitializer.initProvider(initializer,isTesting)}
		val compTime=System.currentTimeMillis()-startTime

		AnalyticsHub.logEvent(AnalyticsEvent2("AdsInitialize",listOf(ResultEntry.fromString("timeRange",AdsInitializer.formatDuration(compTime)),ResultEntry.fromTime(compTime))))

		android.util.Log.i(AdsInitializer.TAG,"Initialized providers in ${compTime}ms")

		// The queue is copied and then swapped for a new LinkedList, so any provider queued while
		// this loop runs lands in the new list and is not run here.
		val pendingProviders=AdsInitializer.pendingProviders.toList()
		AdsInitializer.pendingProviders=LinkedList()
		val iterator=pendingProviders.iterator()
		while (iterator.hasNext())
		{
			val (initializer,isTesting)=iterator.next()
			AdsInitializer.initProvider(initializer,isTesting)
		}
		activity.runOnUiThread(onDone)
	}
}
