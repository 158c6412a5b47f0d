package unnamed

/** The lost base of `DismissibleBase`: whether the dialog may be dismissed, which subclasses decide. */
abstract class DismissibleDialog {
    abstract fun isDismissible(): Boolean
}
