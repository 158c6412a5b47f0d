package purchases

/** The purchase storage of a third version (lost name; GooglePlayBillingClient holds it). */
interface AppStorage
