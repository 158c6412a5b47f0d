package unnamed

/** Install state of DynamicModuleManager's module (written from its callers). */
enum class ModuleState {
    IDLE,
    PENDING,
    INSTALLING,
}
