package crosspromo

/**
 * The publisher's apps that cross-promotion may list, with the store id of each. The first commit
 * keeps only the names: MAGNIFIER is this app (zenvetec.mobile.magnifier); the others' ids are
 * written after it under the same prefix.
 */
enum class CrossPromoApp(@JvmField val appId: String) {
    CALCU("zenvetec.mobile.calcu"),
    FRACTION("zenvetec.mobile.fraction"),
    CALC_PLUS("zenvetec.mobile.calcplus"),
    CURRENCY_CONVERTER("zenvetec.mobile.currencyconverter"),
    MIRROR("zenvetec.mobile.mirror"),
    PERIOD_CALENDAR("zenvetec.mobile.periodcalendar"),
    FLASHLIGHT("zenvetec.mobile.flashlight"),
    TIMER("zenvetec.mobile.timer"),
    EGG_TIMER("zenvetec.mobile.eggtimer"),
    STEAK_TIMER("zenvetec.mobile.steaktimer"),
    MAGNIFIER("zenvetec.mobile.magnifier"),
    SOUND_RECORDER("zenvetec.mobile.soundrecorder"),
    PDF_SCANNER("zenvetec.mobile.pdfscanner"),
    INTERVAL_TIMER("zenvetec.mobile.intervaltimer"),
    DIARY("zenvetec.mobile.diary"),
    AUDIO_EDITOR("zenvetec.mobile.audioeditor"),
    BARCODE("zenvetec.mobile.barcode"),
    BLOCK_PUZZLE("zenvetec.mobile.blockpuzzle"),
    SUDOKU("zenvetec.mobile.sudoku"),
    AFFIRMATIONS("zenvetec.mobile.affirmations");
}
