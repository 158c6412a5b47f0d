package com.zenrolio.mirror.dialog.selector

/** The change payload [DiffUtils] sends when only a filter row's selection changed. */
enum class FilterItemPayload { SELECTION_CHANGED }
