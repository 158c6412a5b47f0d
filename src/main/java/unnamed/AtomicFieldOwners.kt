package unnamed

// Lost names, written from unnamed/AppUtils.kt, whose compare-and-set helpers name them only as the
// owners and values of their AtomicReferenceFieldUpdaters (no member of them is called).

open class AtomicNode

open class StatefulJob {
    class FinishingState
}

class EmptyState

class NodeListState

class IncompleteState

open class NodeOwner

open class LinkedEntry
