/*
 * Lets Glide read an app asset as an InputStream: the base fetcher calls loadResource with the
 * asset manager and path to open the stream, and calls close to release it when loading ends;
 * getDataClass tells Glide what data type comes out.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetPathFetcher<InputStream> {
   public AssetStreamLoader(AssetManager manager, String path) {
      super(manager, path);
   }

   @Override
   public final Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public final void close(InputStream data) throws IOException {
      ((InputStream) data).close();
   }

   @Override
   public final InputStream loadResource(AssetManager manager, String path) throws IOException {
      return manager.open(path);
   }
}
