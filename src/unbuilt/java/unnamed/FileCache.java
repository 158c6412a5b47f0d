package unnamed;

import java.io.File;

/**
 * Looks up cached files by key, and stores them through a writer.
 */
public interface FileCache {
    File getFile(CacheKey key);

    void store(CacheKey key, CacheWriter writer);
}
