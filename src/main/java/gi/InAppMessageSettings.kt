package gi

/**
 * Settings of the in-app messages of the help features; the app passes them on as they are.
 */
class InAppMessageSettings
