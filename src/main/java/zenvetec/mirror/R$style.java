/*
 * Holds four int constants, 0x7f15059f through 0x7f1505a2, each one above the previous.
 */
package zenvetec.mirror;

public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f15059f;
    public static final int mbridge_reward_theme = 0x7f1505a0;
    public static final int mbridge_transparent_common_activity_style = 0x7f1505a1;
    public static final int mbridge_transparent_theme = 0x7f1505a2;
}
