package unnamed

/**
 * The box a resumed coroutine body puts its finished value in (lost; written from its caller,
 * PreviewLoadContinuation): it holds [value].
 */
class ResultBox(@JvmField val value: Any?)
