package unnamed

fun Int.findCategory(): Category? {
    // Number 17 is skipped, so 18 to 30 map to indices 17 to 29.
    if (this in 0..16) return Category.CATEGORIES[this]
    if (this in 18..30) return Category.CATEGORIES[this - 1]
    AppDialogHandler.throwIllegalArgumentMessage("Category #${this} is not defined.")
    return null
}
