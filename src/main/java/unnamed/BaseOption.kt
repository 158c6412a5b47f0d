package unnamed

/** The lost base of `PlaceholderOption`, which adds nothing to it; no caller shows its members. */
open class BaseOption
