/*
 * Binder client stub that writes a notification post into a parcel and sends it to the remote
 * interface.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationManagerProxy implements INotificationManager {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void postNotification(String str, int i, Notification notification) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(INotificationManager.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeInt(i);
            // A null string goes in the third slot, so the remote side reads null there.
            obtain.writeString(null);
            obtain.writeTypedObject(notification, 0);
            // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends the call without waiting,
            // so no reply parcel is passed.
            remote.transact(1, obtain, null, 1);
        } finally {
            // Recycled in finally so the parcel goes back to the pool even if transact throws.
            obtain.recycle();
        }
    }
}
