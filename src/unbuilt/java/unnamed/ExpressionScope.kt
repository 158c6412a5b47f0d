package unnamed

import kotlin.reflect.KClass

/**
 * Resolves functions, properties and methods from lookup tables keyed by class.
 */
class ExpressionScope(
    private val constants: Map<KClass<*>, ItemSelector>,
    private val methodsByType: Map<KClass<*>, Map<KClass<*>, EvalValue>>,
    private val classFactories: Map<KClass<*>, (Any) -> EvalValue>,
    private val propertyMaps: Map<KClass<*>, Map<String, EvalValue>>,
    private val propertyFactories: Map<KClass<*>, (String) -> EvalValue>,
    private val strictMode: Boolean
) : ExpressionBase() {

    override val isStrictMode: Boolean
        get() = strictMode

    override fun evaluateFunction(
        kClass: KClass<*>,
        arguments: List<Any?>
    ): EvalValue? = constants[kClass]
        ?.invoke(arguments)
        ?.takeIf(::isValidValue)

    override fun resolveProperty(
        type: KClass<*>,
        value: String?
    ): EvalValue? {
        return propertyMaps[type]
            ?.get(value)
            ?.takeIf(::isValidValue)
            ?: (propertyFactories[type] as? (String?) -> EvalValue)?.invoke(value)
    }

    override fun resolveMethod(
        type: KClass<*>,
        container: Any
    ): EvalValue? = if (type.isInstance(container)) {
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
                is ConstantSelector -> {
                    // constant selectors are not registered with the scope
                }
                is FunctionSelector -> {
                    ScopeBuilder.select(key, value.selector)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        for ((key, value) in methodsByType) {
            for ((innerKey, evaluator) in value) {
                scope.registerMethod(key, innerKey, evaluator)
            }
        }

        for ((kClass, factory) in classFactories) {
            ScopeBuilder.registerClassFactory(kClass, factory)
        }

        for ((key, value) in propertyFactories) {
            ScopeBuilder.registerPropertyFactory(key, value)
        }
    }
}
