package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference;

/**
 * Lost name, written from its caller (CheckedChangeRouter, the switch-row kind): a settings row
 * with a switch, told through onCheckedChange when the enabled switch changes.
 */
public class SwitchRowBinding {
    /** The row's delegated properties (none are delegated here). */
    public static final PropertyReference[] delegatedProperties = new PropertyReference[0];

    public Function1<Boolean, Unit> onCheckedChange;
}
