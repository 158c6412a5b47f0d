/*
 * Holds one two-element int array, which, unlike the others, is not a compile-time constant.
 */
package zenvetec.mirror;

public final class R$styleable {
    public static final int[] attrs = { 0x7f04025a, 0x7f0404fc };
}
