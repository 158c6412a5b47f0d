// Stand-in for com.unity3d.ads.metadata.MetaData (Unity Ads SDK, not served by any registry): it
// holds the values set on it; commit hands them to no SDK.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
    }
}
