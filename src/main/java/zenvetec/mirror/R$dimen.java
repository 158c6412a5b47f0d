/*
 * Holds eleven int constants, all prefixed mbridge_video_common_alertview, that rise by one in
 * name order from 0x7f070202 to 0x7f07020c.
 */
package zenvetec.mirror;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f070202;
    public static final int mbridge_video_common_alertview_button_height = 0x7f070203;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f070204;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f070205;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f070206;
    public static final int mbridge_video_common_alertview_button_width = 0x7f070207;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f070208;
    public static final int mbridge_video_common_alertview_content_size = 0x7f070209;
    /**
     * These are static final literals, so a switch over an int can use them directly as case
     * labels, and each label stays distinct.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07020a;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f07020b;
    public static final int mbridge_video_common_alertview_title_size = 0x7f07020c;
}
