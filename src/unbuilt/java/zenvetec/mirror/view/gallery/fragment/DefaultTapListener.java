package zenvetec.mirror.view.gallery.fragment;

import core.UnitValue;

import functions.Producer;

import runtime.LambdaBase;

/**
 * No-op tap listener. The single INSTANCE is the default listener of BaseImageViewerFragment.
 */
public final class DefaultTapListener extends LambdaBase implements Producer {

    public static final DefaultTapListener INSTANCE = new DefaultTapListener();

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }

    public DefaultTapListener() {
        super(0);
    }

}
