package events

/** The consent code's name for an event parameter. */
typealias EventParam = unnamed.EventParam
