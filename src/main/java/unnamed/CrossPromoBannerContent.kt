package unnamed

/** What a cross-promo banner shows (CrossPromoBannerInfo.content); no caller shows its members. */
interface CrossPromoBannerContent
