package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

// The three controllers that SubscriptionCallback.CONTROLLERS lists, in its order (lost; written
// from that list): each has its own incoming and outgoing event flow.

object PrimarySubscriptionCallback : SubscriptionCallback {
    override fun getIncomingFlow(): MutableSharedFlow<Any> = incoming
    override fun getOutgoingFlow(): MutableSharedFlow<Any> = outgoing
    private val incoming = MutableSharedFlow<Any>()
    private val outgoing = MutableSharedFlow<Any>()
}

object SecondarySubscriptionCallback : SubscriptionCallback {
    override fun getIncomingFlow(): MutableSharedFlow<Any> = incoming
    override fun getOutgoingFlow(): MutableSharedFlow<Any> = outgoing
    private val incoming = MutableSharedFlow<Any>()
    private val outgoing = MutableSharedFlow<Any>()
}

object TertiarySubscriptionCallback : SubscriptionCallback {
    override fun getIncomingFlow(): MutableSharedFlow<Any> = incoming
    override fun getOutgoingFlow(): MutableSharedFlow<Any> = outgoing
    private val incoming = MutableSharedFlow<Any>()
    private val outgoing = MutableSharedFlow<Any>()
}
