package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Looks up cached files by key, and stores them through a writer.
 */
public interface FileCache {
    File getFile(Key key);

    void store(Key key, DiskCache.Writer writer);
}
