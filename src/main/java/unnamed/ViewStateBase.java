/*
 * Holds an id, a type, a name and a constraints map, and leaves attribute parsing, id collection,
 * constraint application and cloning to subclasses; applyToMap does nothing unless overridden.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ViewStateBase {
    public HashMap constraints;
    public int layoutId = -1;
    public int layoutType = -1;
    public String name = null;

    public abstract void applyConstraints(HashMap hashMap);

    public abstract void collectIds(HashSet hashSet);

    @Override
    public abstract ViewStateBase clone();

    public abstract void parseAttributes(Context context, AttributeSet attributeSet);

    public void applyToMap(HashMap hashMap) {
    }

    /**
     * The constraints map is shared by reference, so later edits to it show in both objects.
     */
    public ViewStateBase copyFrom(ViewStateBase other) {
        this.layoutId = other.layoutId;
        this.layoutType = other.layoutType;
        this.name = other.name;
        this.constraints = other.constraints;
        return this;
    }
}
