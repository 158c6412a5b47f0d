/*
 * Maps a resource to a new resource using the given Glide load options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface ResultTransformer {
    Resource transform(Resource resource, Options resultContext);
}
