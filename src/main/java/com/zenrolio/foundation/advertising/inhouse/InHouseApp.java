/*
 * Maps each cross-promoted app to the local resources that draw its promotion banner: a drawable
 * icon plus title and description strings. Each constant pairs a CrossPromoApp entry with a
 * PromotionBanner built once, when the enum is initialized. fromAppId turns an app id string back
 * into a constant by scanning values(). PromotionBanner holds only integer resource ids, so
 * turning them into an image and text is left to code that has a Context.
 */
package com.zenrolio.foundation.advertising.inhouse;

import crosspromo.CrossPromoApp;

import zenvetec.mobile.magnifier.R;

/**
 * The twenty constants are declared in a fixed order, and values() returns them in that order,
 * which is also the order fromAppId tries them in.
 */
public enum InHouseApp {

    /**
     * Each banner reuses the constant's short suffix across its drawable, title string and
     * description string, so all three resources must exist under matching names for a new
     * constant to compile.
     */
    CALCU(CrossPromoApp.CALCU,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_calcu, R.string.in_house_cross_promotion_banner_calcu, R.string.in_house_cross_promotion_banner_calcu_desc)),

    FRACTION(CrossPromoApp.FRACTION,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_fr, R.string.in_house_cross_promotion_banner_fr, R.string.in_house_cross_promotion_banner_fr_desc)),

    CALC_PLUS(CrossPromoApp.CALC_PLUS,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_cp, R.string.in_house_cross_promotion_banner_cp, R.string.in_house_cross_promotion_banner_cp_desc)),

    CURRENCY_CONVERTER(CrossPromoApp.CURRENCY_CONVERTER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_cc, R.string.in_house_cross_promotion_banner_cc, R.string.in_house_cross_promotion_banner_cc_desc)),

    MIRROR(CrossPromoApp.MIRROR,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_mr, R.string.in_house_cross_promotion_banner_mr, R.string.in_house_cross_promotion_banner_mr_desc)),

    PERIOD_CALENDAR(CrossPromoApp.PERIOD_CALENDAR,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_pc, R.string.in_house_cross_promotion_banner_pc, R.string.in_house_cross_promotion_banner_pc_desc)),

    FLASHLIGHT(CrossPromoApp.FLASHLIGHT,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_fl, R.string.in_house_cross_promotion_banner_fl, R.string.in_house_cross_promotion_banner_fl_desc)),

    TIMER(CrossPromoApp.TIMER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_tp, R.string.in_house_cross_promotion_banner_tp, R.string.in_house_cross_promotion_banner_tp_desc)),

    EGG_TIMER(CrossPromoApp.EGG_TIMER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_et, R.string.in_house_cross_promotion_banner_et, R.string.in_house_cross_promotion_banner_et_desc)),

    STEAK_TIMER(CrossPromoApp.STEAK_TIMER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_st, R.string.in_house_cross_promotion_banner_st, R.string.in_house_cross_promotion_banner_st_desc)),

    MAGNIFIER(CrossPromoApp.MAGNIFIER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_mg, R.string.in_house_cross_promotion_banner_mg, R.string.in_house_cross_promotion_banner_mg_desc)),

    SOUND_RECORDER(CrossPromoApp.SOUND_RECORDER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_sr, R.string.in_house_cross_promotion_banner_sr, R.string.in_house_cross_promotion_banner_sr_desc)),

    PDF_SCANNER(CrossPromoApp.PDF_SCANNER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_pdf, R.string.in_house_cross_promotion_banner_pdf, R.string.in_house_cross_promotion_banner_pdf_desc)),

    INTERVAL_TIMER(CrossPromoApp.INTERVAL_TIMER,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_it, R.string.in_house_cross_promotion_banner_it, R.string.in_house_cross_promotion_banner_it_desc)),

    DIARY(CrossPromoApp.DIARY,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_dr, R.string.in_house_cross_promotion_banner_dr, R.string.in_house_cross_promotion_banner_dr_desc)),

    AUDIO_EDITOR(CrossPromoApp.AUDIO_EDITOR,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_ae, R.string.in_house_cross_promotion_banner_ae, R.string.in_house_cross_promotion_banner_ae_desc)),

    BARCODE(CrossPromoApp.BARCODE,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_bc, R.string.in_house_cross_promotion_banner_bc, R.string.in_house_cross_promotion_banner_bc_desc)),

    BLOCK_PUZZLE(CrossPromoApp.BLOCK_PUZZLE,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_bp, R.string.in_house_cross_promotion_banner_bp, R.string.in_house_cross_promotion_banner_bp_desc)),

    SUDOKU(CrossPromoApp.SUDOKU,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_sd, R.string.in_house_cross_promotion_banner_sd, R.string.in_house_cross_promotion_banner_sd_desc)),

    AFFIRMATIONS(CrossPromoApp.AFFIRMATIONS,
            new PromotionBanner(R.drawable.ic_cross_promotion_banner_af, R.string.in_house_cross_promotion_banner_af, R.string.in_house_cross_promotion_banner_af_desc));

    /**
     * The app entry whose appId is the only key fromAppId compares against.
     */
    public final CrossPromoApp crossPromotionApp;
    /**
     * Resource ids for this app's banner, shared by every caller because each constant holds
     * exactly one instance.
     */
    public final PromotionBanner promotionBanner;

    InHouseApp(CrossPromoApp app, PromotionBanner banner) {
        crossPromotionApp = app;
        promotionBanner = banner;
    }

    /**
     * Does a linear scan over all constants and returns the first whose crossPromotionApp.appId
     * equals the given id. If two constants shared an appId, the one declared earlier would always
     * win.
     */
    public static InHouseApp fromAppId(String id) {
        for (InHouseApp inHouse : values()) {
            if (inHouse.crossPromotionApp.appId.equals(id)) {
                return inHouse;
            }
        }
        // Reached when no constant's appId matches, so callers must handle a null result before
        // reading promotionBanner.
        return null;
    }

    /**
     * Immutable holder of three resource ids; the fields are final and set only in the
     * constructor.
     */
    public static final class PromotionBanner {

        public final int iconResId;
        public final int titleResId;
        public final int descriptionResId;

        /**
         * All three parameters are plain ints, so passing title and description in the wrong order
         * still compiles but shows the wrong text; the order must be icon, title, description.
         */
        public PromotionBanner(int icon, int title, int description) {
            iconResId = icon;
            titleResId = title;
            descriptionResId = description;
        }
    }
}
