package observers

/** A change handed to each [Observer]. */
class Update(val value: Any?)
