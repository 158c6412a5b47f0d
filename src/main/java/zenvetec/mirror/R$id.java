/*
 * Holds 158 int constants from 0x7f0b026b to 0x7f0b0308, each one above the field before it, so
 * every value in the class is distinct. As static final literals, each is copied at compile time
 * into any class that reads it, and that class keeps the old number until it is recompiled itself.
 * The three camel-case names come before the underscore names because an upper-case letter sorts
 * ahead of an underscore.
 */
package zenvetec.mirror;

public final class R$id {
    /**
     * Start of the run: subtracting 0x7f0b026b from any id here gives its position, so
     * mbridge_full_iv_close at 0x7f0b0280 is position 21.
     */
    public static final int mbridgeAttached = 0x7f0b026b;
    public static final int mbridgeClicked = 0x7f0b026c;
    public static final int mbridgeDetached = 0x7f0b026d;
    public static final int mbridge_animation_click_view = 0x7f0b026e;
    /**
     * The seven bottom_ ids here use the same suffixes as seven of the top_ ids further down,
     * which add top_control. Each bottom id and its top counterpart have different values.
     */
    public static final int mbridge_bottom_finger_bg = 0x7f0b026f;
    public static final int mbridge_bottom_icon_iv = 0x7f0b0270;
    public static final int mbridge_bottom_item_rl = 0x7f0b0271;
    public static final int mbridge_bottom_iv = 0x7f0b0272;
    public static final int mbridge_bottom_play_bg = 0x7f0b0273;
    public static final int mbridge_bottom_ration = 0x7f0b0274;
    public static final int mbridge_bottom_title_tv = 0x7f0b0275;
    /**
     * A layout constant has this same name with the value 0x7f0e00ac, while this one is
     * 0x7f0b0276. A static import of both classes makes the simple name ambiguous wherever it is
     * used.
     */
    public static final int mbridge_bt_container = 0x7f0b0276;
    public static final int mbridge_bt_container_root = 0x7f0b0277;
    public static final int mbridge_center_view = 0x7f0b0278;
    public static final int mbridge_choice_frl = 0x7f0b0279;
    public static final int mbridge_choice_one_countdown_tv = 0x7f0b027a;
    public static final int mbridge_cta_layout = 0x7f0b027b;
    public static final int mbridge_ec_layout_center = 0x7f0b027c;
    public static final int mbridge_ec_layout_top = 0x7f0b027d;
    /**
     * The mbridge_full ids span 0x7f0b027e to 0x7f0b028a, thirteen values.
     */
    public static final int mbridge_full_animation_content = 0x7f0b027e;
    public static final int mbridge_full_animation_player = 0x7f0b027f;
    public static final int mbridge_full_iv_close = 0x7f0b0280;
    public static final int mbridge_full_pb_loading = 0x7f0b0281;
    public static final int mbridge_full_player_parent = 0x7f0b0282;
    public static final int mbridge_full_rl_close = 0x7f0b0283;
    public static final int mbridge_full_rl_playcontainer = 0x7f0b0284;
    public static final int mbridge_full_tv_display_content = 0x7f0b0285;
    public static final int mbridge_full_tv_display_description = 0x7f0b0286;
    public static final int mbridge_full_tv_display_icon = 0x7f0b0287;
    public static final int mbridge_full_tv_display_title = 0x7f0b0288;
    public static final int mbridge_full_tv_feeds_star = 0x7f0b0289;
    public static final int mbridge_full_tv_install = 0x7f0b028a;
    public static final int mbridge_interstitial_iv_close = 0x7f0b028b;
    public static final int mbridge_interstitial_pb = 0x7f0b028c;
    public static final int mbridge_interstitial_wv = 0x7f0b028d;
    /**
     * The mbridge_iv ids run from 0x7f0b028e to 0x7f0b029d. Within them, iv_pause and iv_play are
     * adjacent, as are iv_vastclose and iv_vastok.
     */
    public static final int mbridge_iv_adbanner = 0x7f0b028e;
    public static final int mbridge_iv_adbanner_bg = 0x7f0b028f;
    public static final int mbridge_iv_appicon = 0x7f0b0290;
    public static final int mbridge_iv_close = 0x7f0b0291;
    public static final int mbridge_iv_flag = 0x7f0b0292;
    public static final int mbridge_iv_icon = 0x7f0b0293;
    public static final int mbridge_iv_iconbg = 0x7f0b0294;
    public static final int mbridge_iv_link = 0x7f0b0295;
    public static final int mbridge_iv_logo = 0x7f0b0296;
    public static final int mbridge_iv_pause = 0x7f0b0297;
    public static final int mbridge_iv_play = 0x7f0b0298;
    public static final int mbridge_iv_playend_pic = 0x7f0b0299;
    public static final int mbridge_iv_sound = 0x7f0b029a;
    public static final int mbridge_iv_sound_animation = 0x7f0b029b;
    public static final int mbridge_iv_vastclose = 0x7f0b029c;
    public static final int mbridge_iv_vastok = 0x7f0b029d;
    public static final int mbridge_layout_bottomLayout = 0x7f0b029e;
    public static final int mbridge_ll_loading = 0x7f0b029f;
    public static final int mbridge_ll_playerview_container = 0x7f0b02a0;
    /**
     * The mbridge_lv ids take ten adjacent values, 0x7f0b02a1 to 0x7f0b02aa.
     */
    public static final int mbridge_lv_desc_tv = 0x7f0b02a1;
    public static final int mbridge_lv_icon_iv = 0x7f0b02a2;
    public static final int mbridge_lv_item_rl = 0x7f0b02a3;
    public static final int mbridge_lv_iv = 0x7f0b02a4;
    public static final int mbridge_lv_iv_bg = 0x7f0b02a5;
    public static final int mbridge_lv_iv_burl = 0x7f0b02a6;
    public static final int mbridge_lv_iv_cover = 0x7f0b02a7;
    public static final int mbridge_lv_sv_starlevel = 0x7f0b02a8;
    public static final int mbridge_lv_title_tv = 0x7f0b02a9;
    public static final int mbridge_lv_tv_install = 0x7f0b02aa;
    public static final int mbridge_more_offer_ll_item = 0x7f0b02ab;
    public static final int mbridge_moreoffer_hls = 0x7f0b02ac;
    public static final int mbridge_my_big_img = 0x7f0b02ad;
    /**
     * The eight mbridge_native ids take 0x7f0b02ae through 0x7f0b02b5 and are followed by the two
     * mbridge_nativex webview ids.
     */
    public static final int mbridge_native_ec_controller = 0x7f0b02ae;
    public static final int mbridge_native_ec_layer_layout = 0x7f0b02af;
    public static final int mbridge_native_ec_layout = 0x7f0b02b0;
    public static final int mbridge_native_endcard_feed_btn = 0x7f0b02b1;
    public static final int mbridge_native_order_camp_controller = 0x7f0b02b2;
    public static final int mbridge_native_order_camp_feed_btn = 0x7f0b02b3;
    public static final int mbridge_native_pb = 0x7f0b02b4;
    public static final int mbridge_native_rl_root = 0x7f0b02b5;
    public static final int mbridge_nativex_webview_layout = 0x7f0b02b6;
    public static final int mbridge_nativex_webview_layout_webview = 0x7f0b02b7;
    public static final int mbridge_order_view_h_lv = 0x7f0b02b8;
    public static final int mbridge_order_view_iv_close = 0x7f0b02b9;
    public static final int mbridge_order_view_lv = 0x7f0b02ba;
    public static final int mbridge_order_viewed_tv = 0x7f0b02bb;
    public static final int mbridge_playercommon_ll_loading = 0x7f0b02bc;
    public static final int mbridge_playercommon_ll_sur_container = 0x7f0b02bd;
    public static final int mbridge_playercommon_rl_root = 0x7f0b02be;
    /**
     * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three distinct ids,
     * 0x7f0b02bf to 0x7f0b02c1, despite their shared stem.
     */
    public static final int mbridge_progress = 0x7f0b02bf;
    public static final int mbridge_progressBar = 0x7f0b02c0;
    public static final int mbridge_progressBar1 = 0x7f0b02c1;
    /**
     * The mbridge_reward ids cover 0x7f0b02c2 to 0x7f0b02d1, sixteen values.
     */
    public static final int mbridge_reward_bottom_widget = 0x7f0b02c2;
    public static final int mbridge_reward_choice_one_like_iv = 0x7f0b02c3;
    public static final int mbridge_reward_click_tv = 0x7f0b02c4;
    public static final int mbridge_reward_cta_layout = 0x7f0b02c5;
    public static final int mbridge_reward_desc_tv = 0x7f0b02c6;
    public static final int mbridge_reward_end_card_item_iv = 0x7f0b02c7;
    public static final int mbridge_reward_end_card_item_title_tv = 0x7f0b02c8;
    public static final int mbridge_reward_end_card_like_tv = 0x7f0b02c9;
    public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0b02ca;
    public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0b02cb;
    public static final int mbridge_reward_icon_riv = 0x7f0b02cc;
    public static final int mbridge_reward_logo_iv = 0x7f0b02cd;
    public static final int mbridge_reward_root_container = 0x7f0b02ce;
    public static final int mbridge_reward_segment_progressbar = 0x7f0b02cf;
    public static final int mbridge_reward_stars_mllv = 0x7f0b02d0;
    public static final int mbridge_reward_title_tv = 0x7f0b02d1;
    public static final int mbridge_rl_content = 0x7f0b02d2;
    public static final int mbridge_rl_mediaview_root = 0x7f0b02d3;
    public static final int mbridge_rl_playing_close = 0x7f0b02d4;
    public static final int mbridge_sound_switch = 0x7f0b02d5;
    public static final int mbridge_sv_starlevel = 0x7f0b02d6;
    public static final int mbridge_tag_icon = 0x7f0b02d7;
    public static final int mbridge_tag_title = 0x7f0b02d8;
    public static final int mbridge_temp_container = 0x7f0b02d9;
    /**
     * mbridge_textView comes before mbridge_text_layout because the capital V sorts ahead of the
     * underscore.
     */
    public static final int mbridge_textView = 0x7f0b02da;
    public static final int mbridge_text_layout = 0x7f0b02db;
    public static final int mbridge_textureview = 0x7f0b02dc;
    public static final int mbridge_title_layout = 0x7f0b02dd;
    public static final int mbridge_top_control = 0x7f0b02de;
    public static final int mbridge_top_finger_bg = 0x7f0b02df;
    public static final int mbridge_top_icon_iv = 0x7f0b02e0;
    public static final int mbridge_top_item_rl = 0x7f0b02e1;
    public static final int mbridge_top_iv = 0x7f0b02e2;
    public static final int mbridge_top_play_bg = 0x7f0b02e3;
    public static final int mbridge_top_ration = 0x7f0b02e4;
    public static final int mbridge_top_title_tv = 0x7f0b02e5;
    /**
     * The mbridge_tv ids take twelve values, 0x7f0b02e6 to 0x7f0b02f1.
     */
    public static final int mbridge_tv_appdesc = 0x7f0b02e6;
    public static final int mbridge_tv_apptitle = 0x7f0b02e7;
    public static final int mbridge_tv_count = 0x7f0b02e8;
    public static final int mbridge_tv_cta = 0x7f0b02e9;
    public static final int mbridge_tv_desc = 0x7f0b02ea;
    public static final int mbridge_tv_install = 0x7f0b02eb;
    public static final int mbridge_tv_number = 0x7f0b02ec;
    public static final int mbridge_tv_number_layout = 0x7f0b02ed;
    public static final int mbridge_tv_reward_status = 0x7f0b02ee;
    public static final int mbridge_tv_title = 0x7f0b02ef;
    public static final int mbridge_tv_vasttag = 0x7f0b02f0;
    public static final int mbridge_tv_vasttitle = 0x7f0b02f1;
    /**
     * The five mbridge_vec ids are adjacent, 0x7f0b02f2 to 0x7f0b02f6.
     */
    public static final int mbridge_vec_btn = 0x7f0b02f2;
    public static final int mbridge_vec_iv_close = 0x7f0b02f3;
    public static final int mbridge_vec_iv_icon = 0x7f0b02f4;
    public static final int mbridge_vec_tv_desc = 0x7f0b02f5;
    public static final int mbridge_vec_tv_title = 0x7f0b02f6;
    public static final int mbridge_vfpv = 0x7f0b02f7;
    public static final int mbridge_vfpv_fl = 0x7f0b02f8;
    /**
     * The six alert view ids, 0x7f0b02f9 to 0x7f0b02fe, share their prefix with the dimen and
     * color constants of the same stem, but their values come from this class's own range.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 0x7f0b02f9;
    public static final int mbridge_video_common_alertview_confirm_button = 0x7f0b02fa;
    public static final int mbridge_video_common_alertview_contentview = 0x7f0b02fb;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0b02fc;
    public static final int mbridge_video_common_alertview_line = 0x7f0b02fd;
    public static final int mbridge_video_common_alertview_titleview = 0x7f0b02fe;
    public static final int mbridge_video_progress_bar = 0x7f0b02ff;
    /**
     * The four video_templete ids are adjacent, 0x7f0b0300 to 0x7f0b0303.
     */
    public static final int mbridge_video_templete_container = 0x7f0b0300;
    public static final int mbridge_video_templete_progressbar = 0x7f0b0301;
    public static final int mbridge_video_templete_videoview = 0x7f0b0302;
    public static final int mbridge_video_templete_webview_parent = 0x7f0b0303;
    public static final int mbridge_videoview_bg = 0x7f0b0304;
    public static final int mbridge_view_cover = 0x7f0b0305;
    public static final int mbridge_viewgroup_ctaroot = 0x7f0b0306;
    /**
     * The two windwv ids end the run at 0x7f0b0308, which is 157 above the first and matches the
     * 158 fields.
     */
    public static final int mbridge_windwv_close = 0x7f0b0307;
    public static final int mbridge_windwv_content_rl = 0x7f0b0308;
}
