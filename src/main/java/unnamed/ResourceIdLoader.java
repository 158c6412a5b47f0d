/*
 * Glide model loader that turns an integer Android resource id into an android.resource URI and
 * hands loading to a URI loader. Each of the three nested factories builds one with a different
 * delegate: the registry's Uri-to-AssetFileDescriptor loader, the registry's Uri-to-InputStream
 * loader, or UnitModelLoader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.InputStream;

public class ResourceIdLoader implements ModelLoader {
    public final ModelLoader uriLoader;
    public final Resources resources;

    public ResourceIdLoader(Resources resources, ModelLoader dataLoader) {
        this.resources = resources;
        this.uriLoader = dataLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        Integer num = (Integer) obj;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options resultContext) {
        Integer num = (Integer) obj;
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(num.intValue()) + '/' + this.resources.getResourceTypeName(num.intValue()) + '/' + this.resources.getResourceEntryName(num.intValue()));
        } catch (Resources.NotFoundException e) {
            // Level 5 is Log.WARN, so the warning is written only when that level is enabled for
            // the tag.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + num, e);
            }
            uri = null;
        }
        // An unresolvable id yields null load data, so this loader produces nothing for that
        // model.
        if (uri == null) {
            return null;
        }
        // Width, height and options pass to the delegate unchanged.
        return this.uriLoader.buildLoadData(uri, i, i2, resultContext);
    }

    public static final class FileDescriptorFactory implements AdapterFactory {
        public final Resources resources;

        public FileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader createAdapter(MultiModelLoaderFactory adapterRequest) {
            // The registry supplies the delegate for Uri models that produce AssetFileDescriptor
            // data.
            return new ResourceIdLoader(this.resources, adapterRequest.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements AdapterFactory {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader createAdapter(MultiModelLoaderFactory adapterRequest) {
            // The registry supplies the delegate for Uri models that produce InputStream data.
            return new ResourceIdLoader(this.resources, adapterRequest.build(Uri.class, InputStream.class));
        }
    }

    public static class PlainFactory implements AdapterFactory {
        public final Resources resources;

        public PlainFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader createAdapter(MultiModelLoaderFactory adapterRequest) {
            // Uses UnitModelLoader as the delegate instead of asking the registry.
            return new ResourceIdLoader(this.resources, UnitModelLoader.getInstance());
        }
    }
}
