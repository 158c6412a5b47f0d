package am

/** An ad unit's event (lost name, written from the mediation interfaces, which only hand it out). */
class Event
