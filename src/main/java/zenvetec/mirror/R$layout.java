/*
 * Holds thirty-six int constants, one apart, from 0x7f0e00ac to 0x7f0e00cf. As static final
 * literals, they are inlined at compile time into every class that reads them.
 */
package zenvetec.mirror;

public final class R$layout {
    /**
     * An id constant has this same name with the value 0x7f0b0276. They are separate fields with
     * different values, so code must name R$layout or R$id to pick one.
     */
    public static final int mbridge_bt_container = 0x7f0e00ac;
    public static final int mbridge_cm_alertview = 0x7f0e00ad;
    public static final int mbridge_cm_feedbackview = 0x7f0e00ae;
    public static final int mbridge_interstitial_activity = 0x7f0e00af;
    public static final int mbridge_more_offer_activity = 0x7f0e00b0;
    public static final int mbridge_nativex_fullbasescreen = 0x7f0e00b1;
    public static final int mbridge_nativex_fullscreen_top = 0x7f0e00b2;
    public static final int mbridge_nativex_mbmediaview = 0x7f0e00b3;
    public static final int mbridge_nativex_playerview = 0x7f0e00b4;
    public static final int mbridge_order_layout_item = 0x7f0e00b5;
    /**
     * Landscape and portrait variants are separate adjacent constants, 0x7f0e00b6 and 0x7f0e00b7
     * here. This class only supplies both numbers.
     */
    public static final int mbridge_order_layout_list_landscape = 0x7f0e00b6;
    public static final int mbridge_order_layout_list_portrait = 0x7f0e00b7;
    public static final int mbridge_playercommon_player_view = 0x7f0e00b8;
    public static final int mbridge_reward_activity_video_templete = 0x7f0e00b9;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0e00ba;
    public static final int mbridge_reward_clickable_cta = 0x7f0e00bb;
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0e00bc;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0e00bd;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0e00be;
    public static final int mbridge_reward_endcard_h5 = 0x7f0e00bf;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0e00c0;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0e00c1;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0e00c2;
    public static final int mbridge_reward_endcard_native_land = 0x7f0e00c3;
    public static final int mbridge_reward_endcard_vast = 0x7f0e00c4;
    public static final int mbridge_reward_layer_floor = 0x7f0e00c5;
    /**
     * The three numbered layer_floor entries sit between layer_floor and layer_floor_bottom, at
     * 0x7f0e00c6 to 0x7f0e00c8. The numbers in their names do not equal their values.
     */
    public static final int mbridge_reward_layer_floor_302 = 0x7f0e00c6;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0e00c7;
    public static final int mbridge_reward_layer_floor_904 = 0x7f0e00c8;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0e00c9;
    public static final int mbridge_reward_more_offer_view = 0x7f0e00ca;
    public static final int mbridge_reward_videoend_cover = 0x7f0e00cb;
    public static final int mbridge_reward_videoview_item = 0x7f0e00cc;
    public static final int mbridge_reward_view_tag_item = 0x7f0e00cd;
    /**
     * The last landscape and portrait pair ends the run at 0x7f0e00cf, 35 above the first.
     */
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0e00ce;
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0e00cf;
}
