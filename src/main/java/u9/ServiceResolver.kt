package u9

/** Resolves the service an ad unit factory delegates to (lost name, written from provider.AdUnitFactory). */
fun interface ServiceResolver {
    fun resolve(): Any?
}
