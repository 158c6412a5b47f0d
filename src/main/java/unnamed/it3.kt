package unnamed

/** Type of PricesAnimator's price formatter and price source (a lost class under its R8 name; PricesAnimator calls nothing on it). */
interface it3
