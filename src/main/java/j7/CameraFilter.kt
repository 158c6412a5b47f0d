package j7

/** The colour filter of the frozen frame: the filter selector's [filters.FilterType] under the camera code's name. */
typealias CameraFilter = filters.FilterType
