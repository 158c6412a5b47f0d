/*
 * Content observer serving one of two owners, picked by constructor and stored in value. Type 0
 * requeries a cursor adapter's cursor on change and also receives self notifications. Type 1 sets
 * a tracker's changed flag.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorContentObserver extends ContentObserver {
    public final int type;
    public final Object value;

    public CursorContentObserver(CursorAdapterBase adapter) {
        // new Handler() binds to the calling thread's looper, so type 0 callbacks run on the
        // thread that built the observer.
        super(new Handler());
        this.type = 0;
        this.value = adapter;
    }

    public CursorContentObserver(ContentChangeTracker tracker) {
        // With a null handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.type = 1;
        this.value = tracker;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch(this.type) {
            case 0: {
                return true;
            }
            default: {
                return super.deliverSelfNotifications();
            }
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch(this.type) {
            case 0: {
                CursorAdapterBase adapter = (CursorAdapterBase)this.value;
                // Requery runs only with autoRequery on and an open cursor, and its boolean result
                // is stored as dataValid.
                if(adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if(cursor != null && !cursor.isClosed()) {
                        adapter.dataValid = adapter.cursor.requery();
                    }
                }
                return;
            }
            default: {
                ((ContentChangeTracker)this.value).changed = true;
            }
        }
    }
}
