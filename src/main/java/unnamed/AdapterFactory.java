/*
 * Single-method contract that builds a Glide ModelLoader from the MultiModelLoaderFactory passed
 * in.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface AdapterFactory {
    ModelLoader createAdapter(MultiModelLoaderFactory adapterRequest);
}
