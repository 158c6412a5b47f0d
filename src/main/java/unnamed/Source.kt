package unnamed

/** Where a list of items came from (lost name, written from SourcedItems, which only holds it). */
interface Source
