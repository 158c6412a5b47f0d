package unnamed

/** A provider of the dynamic module, initialized by class name once the module is installed (written from its caller). */
class ModuleProvider(val className: String)
