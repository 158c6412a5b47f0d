/*
 * Declares fifty-eight int constants, each exactly one above the constant before it, running from
 * 0x7f060276 to 0x7f0602af. Every field is static final with a literal initializer, so it is a
 * compile-time constant that Java copies into each class that reads it. Changing a value here has
 * no effect on those readers until they are recompiled.
 */
package zenvetec.mirror;

public final class R$color {
    /**
     * Base of the run: any other constant here equals this value plus its distance below this
     * line, so mbridge_cpb_red_dark at 0x7f060284 is 14 entries down.
     */
    public static final int mbridge_black = 0x7f060276;
    public static final int mbridge_black_66 = 0x7f060277;
    public static final int mbridge_black_alpha_50 = 0x7f060278;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060279;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f06027a;
    public static final int mbridge_color_999999 = 0x7f06027b;
    public static final int mbridge_color_cc000000 = 0x7f06027c;
    public static final int mbridge_common_white = 0x7f06027d;
    /**
     * The mbridge_cpb entries from here through mbridge_cpb_white take eight consecutive values,
     * 0x7f06027e to 0x7f060285.
     */
    public static final int mbridge_cpb_blue = 0x7f06027e;
    public static final int mbridge_cpb_blue_dark = 0x7f06027f;
    public static final int mbridge_cpb_green = 0x7f060280;
    public static final int mbridge_cpb_green_dark = 0x7f060281;
    public static final int mbridge_cpb_grey = 0x7f060282;
    public static final int mbridge_cpb_red = 0x7f060283;
    public static final int mbridge_cpb_red_dark = 0x7f060284;
    public static final int mbridge_cpb_white = 0x7f060285;
    public static final int mbridge_dd_grey = 0x7f060286;
    public static final int mbridge_ee_grey = 0x7f060287;
    public static final int mbridge_interstitial_black = 0x7f060288;
    public static final int mbridge_interstitial_white = 0x7f060289;
    public static final int mbridge_more_offer_list_bg = 0x7f06028a;
    public static final int mbridge_nativex_cta_txt_nor = 0x7f06028b;
    public static final int mbridge_nativex_cta_txt_pre = 0x7f06028c;
    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06028d;
    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06028e;
    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06028f;
    /**
     * A drawable constant has this same name but a different value (0x7f060290 here, 0x7f08025e
     * there), so code must name the class to get the intended one.
     */
    public static final int mbridge_nativex_sound_bg = 0x7f060290;
    public static final int mbridge_purple_200 = 0x7f060291;
    public static final int mbridge_purple_500 = 0x7f060292;
    public static final int mbridge_purple_700 = 0x7f060293;
    /**
     * The mbridge_reward colors span 0x7f060294 to 0x7f0602a2, fifteen adjacent values.
     */
    public static final int mbridge_reward_black = 0x7f060294;
    public static final int mbridge_reward_cta_bg = 0x7f060295;
    public static final int mbridge_reward_desc_textcolor = 0x7f060296;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f060297;
    public static final int mbridge_reward_endcard_land_bg = 0x7f060298;
    public static final int mbridge_reward_endcard_line_bg = 0x7f060299;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f06029a;
    public static final int mbridge_reward_kiloo_background = 0x7f06029b;
    public static final int mbridge_reward_layer_text_bg = 0x7f06029c;
    public static final int mbridge_reward_minicard_bg = 0x7f06029d;
    public static final int mbridge_reward_six_black_transparent = 0x7f06029e;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f06029f;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f0602a0;
    public static final int mbridge_reward_title_textcolor = 0x7f0602a1;
    public static final int mbridge_reward_white = 0x7f0602a2;
    public static final int mbridge_teal_200 = 0x7f0602a3;
    public static final int mbridge_teal_700 = 0x7f0602a4;
    /**
     * The ten alert view colors run from 0x7f0602a5 to 0x7f0602ae, and each default and pressed
     * pair sits one apart.
     */
    public static final int mbridge_video_common_alertview_bg = 0x7f0602a5;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0602a6;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0602a7;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0602a8;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0602a9;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0602aa;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0602ab;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0602ac;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0602ad;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0602ae;
    /**
     * Ends the run at 0x7f0602af, 57 above the first, which matches the 58 fields. Any field added
     * here needs a value not used above, or two names in this class would share a value.
     */
    public static final int mbridge_white = 0x7f0602af;
}
