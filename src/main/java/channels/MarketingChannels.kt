package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channel of marketing messages, "marketing" (API 26 and above). */
@RequiresApi(Build.VERSION_CODES.O)
object MarketingChannels {
    const val ID = "marketing"
    private const val NAME = "Offers and news"

    fun getChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(ID)

    /** Nothing needs preparing before the channel is built. */
    fun prepare() = Unit

    fun create(): NotificationChannel = NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_DEFAULT)

    fun configure(channel: NotificationChannel) {
        channel.description = NAME
    }
}
