package unnamed

/** Type of PricesAnimator's product loader and price sink (a lost class under its R8 name; PricesAnimator calls nothing on it). */
interface jt3
