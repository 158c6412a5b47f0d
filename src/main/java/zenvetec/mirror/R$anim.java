package zenvetec.mirror;

/**
 * Holds two int constants, 0x7f010021 and 0x7f010022, exactly one apart.
 */
public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010021;
    public static final int mbridge_reward_activity_stay = 0x7f010022;
}
