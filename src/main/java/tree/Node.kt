package tree

/**
 * A node of a keyed tree; a group holds further keyed nodes.
 */
sealed class Node {
    class Group(val children: List<KeyedNode>) : Node()
}

data class KeyedNode(val key: String?, val node: Node)
