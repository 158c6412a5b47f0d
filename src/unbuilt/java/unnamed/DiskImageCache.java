package unnamed;

import android.content.Context;

public final class DiskImageCache extends DiskCacheFactoryBase {
    public DiskImageCache(Context context) {
        // 262144000 bytes is 250 × 1024 × 1024, so the default cache is 250 MiB.
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public DiskImageCache(Context context, long diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    public DiskImageCache(Context context, String uniqueName, long diskCacheSize) {
        // Every constructor ends here, with the default name unless one is given.
        super(new BillingFlowParamsBuilder(14, context, uniqueName), diskCacheSize);
    }
}
