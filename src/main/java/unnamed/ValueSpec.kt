package unnamed

/** The lost type that `IntValueHolder` implements; its one implementer shows no members. */
interface ValueSpec
