package unnamed

/** One app of the drawer's cross-promotion list: [app] is the promoted app. */
class CrossPromoApp(@JvmField val app: crosspromo.CrossPromoApp)
