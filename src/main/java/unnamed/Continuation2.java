package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation type the decompiled coroutine bodies pass around under this lost name:
 * Kotlin's Continuation, whose value they handle untyped.
 */
public interface Continuation2 extends Continuation<Object> {
}
