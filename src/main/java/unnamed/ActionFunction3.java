/*
 * Marker type joining Kotlin's Function and Function3 interfaces, adding no members.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ActionFunction3 extends kotlin.Function, Function3 {}
