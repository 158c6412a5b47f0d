package unnamed;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

/**
 * Lost name (written from NotificationManagerProxy, which overrides these members): the binder
 * interface the proxy writes to. Its token is androidx.core's INotificationSideChannel one, whose
 * notify call (transaction 1) takes the same parcel.
 */
public interface INotificationManager extends IInterface {
    String DESCRIPTOR = INotificationSideChannel.DESCRIPTOR;

    void postNotification(String packageName, int id, Notification notification) throws RemoteException;
}
