/*
 * Answers serializer lookups from fixed maps and registers the same maps into a serializers-module
 * collector. Contextual lookups go through the ItemSelector stored per class, polymorphic lookups
 * try the exact subclass table for a base type before that base type's default factory, and
 * name-based lookups try the per-base name table before the name factory. Table results are kept
 * only when isValidValue accepts them, while factory results are returned without that check.
 * applyTo walks each map once and hands every entry to the matching collector call.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector as ScopeBuilder

class ExpressionScope(
    private val constants: Map<KClass<*>, ItemSelector>,
    private val methodsByType: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val classFactories: Map<KClass<*>, (Any) -> KSerializer<*>>,
    private val propertyMaps: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val propertyFactories: Map<KClass<*>, (String) -> KSerializer<*>>,
    private val strictMode: Boolean
) : ExpressionBase() {

    override val isStrictMode: Boolean
        get() = strictMode

    override fun evaluateFunction(
        kClass: KClass<*>,
        arguments: List<Any?>
    ): KSerializer<*>? = constants[kClass]
        ?.select(arguments as List<KSerializer<*>>)
        ?.takeIf(::isValidValue)

    override fun resolveProperty(
        type: KClass<*>,
        value: String?
    ): KSerializer<*>? {
        // The casts let a null name reach both the table lookup and the factory instead of being
        // rejected by the types.
        return (propertyMaps[type] as Map<String?, KSerializer<*>>?)
            ?.get(value)
            ?.takeIf(::isValidValue)
            ?: (propertyFactories[type] as? (String?) -> KSerializer<*>)?.invoke(value)
    }

    /**
     * Returns null when container is not an instance of type, before either the table or the
     * factory is consulted.
     */
    override fun resolveMethod(
        type: KClass<*>,
        container: Any
    ): KSerializer<*>? = if (type.isInstance(container)) {
        (methodsByType[type]
            ?.get(container::class)
            ?.takeIf(::isValidValue)
            ?: classFactories[type]
                ?.invoke(container))
    } else {
        null
    }

    override fun applyTo(scope: ScopeBuilder) {
        for ((key, value) in constants) {
            when (value) {
                is ItemSelector.ConstantSelector -> {
                    scope.contextual(key as KClass<Any>, value.value as KSerializer<Any>)
                }
                is ItemSelector.FunctionSelector -> {
                    scope.contextual(key, value.selector as (List<KSerializer<*>>) -> KSerializer<*>)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Each inner pair registers the inner class as a subclass of the outer base class, using
        // its serializer.
        for ((key, value) in methodsByType) {
            for ((innerKey, evaluator) in value) {
                scope.polymorphic(key as KClass<Any>, innerKey as KClass<Any>, evaluator as KSerializer<Any>)
            }
        }

        for ((kClass, factory) in classFactories) {
            scope.polymorphicDefaultSerializer(kClass as KClass<Any>, factory as (Any) -> SerializationStrategy<Any>?)
        }

        for ((key, value) in propertyFactories) {
            scope.polymorphicDefaultDeserializer(key as KClass<Any>, value as (String?) -> DeserializationStrategy<Any>?)
        }
    }
}
