package model

/** A colour filter of the frozen photo, as the filter selector reports it. */
data class Filter(val id: Int, val name: String)
