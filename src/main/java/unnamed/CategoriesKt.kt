/*
 * Maps 0 to 16 directly and 18 to 30 one entry lower onto CharCategory; anything else, including
 * 17, goes to Failures.
 */
package unnamed

fun Int.findCategory(): CharCategory? {
    if (this in 0..16) return CharCategory.entries[this]
    if (this in 18..30) return CharCategory.entries[this - 1]
    Failures.throwIllegalArgumentMessage("Category #${this} is not defined.")
    return null
}
