package unnamed

/** A callback role of DebugMenuHandler whose members are lost (none is called). */
interface EventCallback
