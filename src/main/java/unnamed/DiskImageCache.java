/*
 * Glide disk-cache factory that keeps its LRU cache in a named folder inside the app's cache
 * directory. The shorter constructors default the folder name and, in the one-argument form, the
 * size of 262144000 bytes (250 MiB).
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public final class DiskImageCache extends DiskLruCacheFactory {
    public DiskImageCache(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public DiskImageCache(Context context, long diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    public DiskImageCache(Context context, String uniqueName, long diskCacheSize) {
        // The lambda resolves the directory only when Glide asks for it, not at construction.
        super(() -> new File(context.getCacheDir(), uniqueName), diskCacheSize);
    }
}
