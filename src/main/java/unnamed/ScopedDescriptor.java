package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Joins CoroutineScope and SendChannel (a producer scope) into one type and adds no members.
 */
public interface ScopedDescriptor extends CoroutineScope, SendChannel {}
