package unnamed

/** Which of the three plan buttons (the lost enum, written from PlanSelectorLayout). */
enum class PlanIndex { FIRST, SECOND, THIRD }
