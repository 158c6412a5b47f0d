/*
 * Interface exposing a map, plus a shared constant of empty LazyHeaders built once when the
 * interface initializes.
 */
package unnamed;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

public interface ConfigProvider {
    static LazyHeaders createInstance() {
        return new LazyHeaders.Builder().build();
    }

    LazyHeaders instance = createInstance();

    Map getMap();
}
