package unnamed

// Touches the holder's companion so that its static state is initialized.
fun initialize(){
	val companion = SubscriptionHolder.Companion
}
/**
 * Each key getter reads the holder's companion state directly.
 */
fun getTertiaryKey(): String {
    return SubscriptionHolder.tertiaryKey
}
fun getSecondaryKey(): String {
    return SubscriptionHolder.secondaryKey
}

 fun getPrimaryKey(): String {
    return SubscriptionHolder.primaryKey
}
