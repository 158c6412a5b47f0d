package unnamed

/** Written from CommandAction's branches 2 and 3, the only places that name it: a receiver whose one action they run. */
interface ActionTarget {
    fun perform()
}
