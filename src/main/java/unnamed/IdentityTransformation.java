/*
 * Transformer that returns the given resource unchanged and ignores options; it is exposed as a
 * shared INSTANCE.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public class IdentityTransformation implements ResultTransformer {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(Resource result, Options options) {
        return result;
    }
}
