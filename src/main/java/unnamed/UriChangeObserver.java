/*
 * Forwards ContentObserver change notifications to one optional listener. Callbacks run on the
 * handler given to the constructor. A notification is dropped when no listener is set or when the
 * uri is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

/**
 * Monitors URI changes via ContentObserver
 */
public class UriChangeObserver extends ContentObserver {

    interface OnChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }

    private OnChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setListener(OnChangeListener l) {
        long l2 = System.currentTimeMillis();
        this.listener = l;
        long l3 = System.currentTimeMillis() - l2;
        if (l3 > 1699524438271l) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long l = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Both conditions are needed: the listener may be unset, and the single-argument onChange
        // path can deliver a null uri.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1699524438271l) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
