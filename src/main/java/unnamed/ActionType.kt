package unnamed

/** Actions that take the user out of the app; ActionHandlers runs the hooks registered for each. */
enum class ActionType {
    GoToAppStore,
}
