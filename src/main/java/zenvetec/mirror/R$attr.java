/*
 * Holds six int constants that rise by one in name order, from 0x7f04034c for mbridge_click to
 * 0x7f040351 for mbridge_strategy.
 */
package zenvetec.mirror;

public final class R$attr {
    public static final int mbridge_click = 0x7f04034c;
    public static final int mbridge_data = 0x7f04034d;
    public static final int mbridge_effect = 0x7f04034e;
    public static final int mbridge_effect_strategy = 0x7f04034f;
    public static final int mbridge_report = 0x7f040350;
    public static final int mbridge_strategy = 0x7f040351;
}
