package unnamed;

import java.util.Map;

public interface ConfigProvider {
    static ConfigMap createInstance() {
        ConfigMapBuilder holder = new ConfigMapBuilder();
        return new ConfigMap(holder.values);
    }

    /**
     * A single shared instance, built once when the interface is initialized.
     */
    ConfigMap instance = createInstance();

    Map getMap();
}
