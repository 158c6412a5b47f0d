/*
 * Stateless no-op tap callback returning Unit; its shared INSTANCE is the starting onTapListener
 * of every BaseImageViewerFragment.
 */
package zenvetec.mirror.view.gallery.fragment;

import kotlin.Unit;

import functions.Producer;

import kotlin.jvm.internal.Lambda;

public final class DefaultTapListener extends Lambda implements Producer {

    public static final DefaultTapListener INSTANCE = new DefaultTapListener();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public DefaultTapListener() {
        super(0);
    }

}
