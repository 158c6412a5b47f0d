package functions;

import kotlin.jvm.functions.Function0;

/** The lost name under which the decompiled code implements Kotlin's no-argument function. */
public interface Producer<R> extends Function0<R> {
}
