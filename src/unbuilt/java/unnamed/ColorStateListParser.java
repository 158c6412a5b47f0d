/*
 * Parses a color state list from XML resources. createFromXml skips ahead to the first start tag
 * and hands off to createFromXmlInner, which reads each item under a selector into a state spec
 * and a color. An item color may point to another resource, which is parsed recursively, and that
 * nested list's default color is used. Alpha modulation and an optional lStar lightness then
 * adjust each color, and the spec and color go into parallel growable arrays that are trimmed at
 * the end to build the ColorStateList.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import zenvetec.mobile.magnifier.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListParser {
    /**
     * One TypedValue per thread, reused for resource lookups so that no TypedValue is allocated
     * per item.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList createFromXml(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet attrs;
        ColorStateList colorStateList;
        int next;
        attrs = Xml.asAttributeSet(parser);
        do {
            // Pull parser event 2 is START_TAG and 1 is END_DOCUMENT, so the loop stops at the
            // first start tag or at the end of input.
            next = parser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            colorStateList = createFromXmlInner(resources, parser, attrs, theme);
            return colorStateList;
        }
        // Reached only when the document ends without any start tag.
        ErrorUtils.fail("No start tag found");
        return null;
    }

    public static ColorStateList createFromXmlInner(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = parser.getName();
        // The root must be selector; any other tag is rejected with its parser position.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are read only one level below the selector, so deeper elements are skipped.
        int innerDepth = parser.getDepth() + 1;
        // Both arrays start with 20 slots and grow together as items are added.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            // Type 3 is END_TAG; an end tag above item depth is the selector closing, which ends
            // parsing.
            if (depth < innerDepth && type == 3) {
                break;
            }
            // Only item start tags at item depth add entries; every other event is ignored.
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = ColorStateListAttrs.ITEM;
                TypedArray array;
                // Without a theme, attributes resolve from resources alone, so theme attribute
                // references stay unresolved.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // Index 0 of the item attributes holds the color, and -1 means it holds no
                // resource reference.
                int resourceId = array.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal cache = typedValueCache;
                    TypedValue value = (TypedValue) cache.get();
                    if (value == null) {
                        value = new TypedValue();
                        cache.set(value);
                    }
                    // Passing true follows references through to the final value.
                    resources.getValue(resourceId, value, true);
                    int valueType = value.type;
                    // Anything that is not a plain color value is parsed as a nested color state list
                    if (valueType < 28 || valueType > 31) {
                        try {
                            // The nested list's default color stands in for this item; if parsing
                            // the nested list fails, the attribute's color is read directly
                            // instead.
                            color = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = array.getColor(0, -65281);
                        }
                    } else {
                        color = array.getColor(0, -65281);
                    }
                } else {
                    color = array.getColor(0, -65281);
                }
                float alphaMod;
                // Alpha comes from index 1 first and index 3 second; when neither is present the
                // modulation is 1, which leaves alpha unchanged.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0F);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0F);
                } else {
                    alphaMod = 1.0F;
                }
                float lStar;
                // On API 31 and later, index 2 supplies lStar when present; otherwise index 4 is
                // read with a default of -1, which counts as no lStar.
                if (Build.VERSION.SDK_INT >= 31 && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0F);
                } else {
                    lStar = array.getFloat(4, -1.0F);
                }
                // The TypedArray is recycled once all its values are read and must not be used
                // after this.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute other than color, alpha and lStar becomes a state. A true value
                // keeps the positive attribute id and a false value stores it negated, so
                // state_pressed="false" becomes -state_pressed.
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attrs.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha
                            && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount++;
                    }
                }
                // Trimming drops the unused tail of the spec, which was sized to hold every
                // attribute.
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // lStar applies only in the range 0 to 100, and the default of -1 falls outside
                // it.
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alphaMod != 1.0F || hasLStar) {
                    // The new alpha is the old alpha times the modulation, rounded and clamped to
                    // 0..255: alpha 200 with modulation 0.5 gives (int)(100.5) = 100.
                    int alpha = CommonUtils.clamp((int) (Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                    if (hasLStar) {
                        ColorAppearance appearance = ColorAppearance.fromColor(color);
                        // Keeps the hue and chroma of the color but replaces its lightness with
                        // lStar.
                        color = ColorAppearance.toColor(appearance.getHue(), appearance.getChroma(), lStar);
                    }
                    // The computed alpha replaces the top byte, and the RGB bits are kept.
                    color = 0xffffff & color | alpha << 24;
                }
                int newSize = listSize + 1;
                if (newSize > colorList.length) {
                    // The array grows to 8 slots for small lists and otherwise doubles; for
                    // example, adding item 21 when listSize is 20 grows the array to 40.
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    // The grown array keeps the old component type, int[], so it can still hold
                    // state specs.
                    Class componentType = stateSpecList.getClass().getComponentType();
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, listSize <= 4 ? 8 : listSize * 2);
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = trimmedStateSpec;
                listSize = newSize;
            }
        }
        // Copies only the filled entries, so each array has exactly one slot per item; a selector
        // with no items yields an empty list.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
