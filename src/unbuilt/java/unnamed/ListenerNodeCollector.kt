/*
 * Awaits the child of every ListenerNode in the job's state, whether the state is a single
 * listener or a circular list of nodes.
 */
package unnamed

class ListenerNodeCollector(val job: NodeOwner) {

    suspend fun collect(scope: NodeScope) {
        val state = job.nextNode()
        if (state is ListenerNode) {
            scope.awaitNode(state.child)
            return
        }
        if (state !is ScopeProvider) return
        val list = state.scope() ?: return
        var node: Node = list.nextValue() as Node
        val head = list
        // Walk the node list until it wraps around to its head
        while (node != head) {
            if (node is ListenerNode) {
                scope.awaitNode(node.child)
            }
            node = node.successor()
        }
    }
}
