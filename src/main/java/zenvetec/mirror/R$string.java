/*
 * Holds eighteen int constants, each one above the last, from 0x7f140174 to 0x7f140185. The class
 * holds only these numbers and none of the text.
 */
package zenvetec.mirror;

public final class R$string {
    /**
     * The eight mbridge_cm_feedback entries take 0x7f140174 to 0x7f14017b, and the remaining ten
     * all start with mbridge_reward.
     */
    public static final int mbridge_cm_feedback_btn_text = 0x7f140174;
    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f140175;
    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f140176;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f140177;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f140178;
    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f140179;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f14017a;
    public static final int mbridge_cm_feedback_dialog_title = 0x7f14017b;
    public static final int mbridge_reward_appdesc = 0x7f14017c;
    public static final int mbridge_reward_apptitle = 0x7f14017d;
    public static final int mbridge_reward_clickable_cta_btntext = 0x7f14017e;
    public static final int mbridge_reward_endcard_ad = 0x7f14017f;
    public static final int mbridge_reward_endcard_vast_notice = 0x7f140180;
    public static final int mbridge_reward_heat_count_unit = 0x7f140181;
    public static final int mbridge_reward_install = 0x7f140182;
    /**
     * The two reward_time entries, complete and left, are the adjacent values 0x7f140183 and
     * 0x7f140184.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f140183;
    public static final int mbridge_reward_video_view_reward_time_left = 0x7f140184;
    public static final int mbridge_reward_viewed_text_str = 0x7f140185;
}
