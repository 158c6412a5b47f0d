/*
 * A Glide Transformation that does nothing, shared through INSTANCE: transform returns the same
 * resource whatever the size, and updateDiskCacheKey adds nothing to the digest.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation2 implements Transformation {
    public static final IdentityTransformation2 INSTANCE = new IdentityTransformation2();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
