package unnamed

/** The state an operation reports (lost name, written from ErrorPassingCollector, which passes on Error only). */
enum class OperationState {
    Error,
}
