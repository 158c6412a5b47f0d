/*
 * Singleton zy1 whose c() returns constant a, serialized through sy1.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = sy1::class)
object ry1 : zy1() {

    override fun c(): String = a

    const val a = "null"

    fun serializer(): KSerializer<ry1> = sy1
}
