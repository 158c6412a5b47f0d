package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * Written for ExpressionScope (no first-commit file declares it): serializers looked up by class
 * (contextual ones by their type arguments, polymorphic ones by base class and value or by name),
 * copied into a collector by applyTo.
 */
abstract class ExpressionBase {
    abstract val isStrictMode: Boolean

    abstract fun evaluateFunction(kClass: KClass<*>, arguments: List<Any?>): KSerializer<*>?

    abstract fun resolveProperty(type: KClass<*>, value: String?): KSerializer<*>?

    abstract fun resolveMethod(type: KClass<*>, container: Any): KSerializer<*>?

    abstract fun applyTo(scope: SerializersModuleCollector)

    /** A value found in a table counts only when it is a serializer. */
    protected fun isValidValue(value: Any?): Boolean = value is KSerializer<*>
}
