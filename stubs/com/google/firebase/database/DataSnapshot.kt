// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: a fixed view of the value at one location, taken when a change is delivered.
package com.google.firebase.database

/** [data] is a leaf value, a map of children that the database never changes again, or null. */
class DataSnapshot internal constructor(private val data: Any?) {
    /** The leaf value, a fresh Map<String, Any?> copy for a node with children, or null. */
    val value: Any?
        get() = copyOf(data)

    fun exists(): Boolean = data != null

    private fun copyOf(node: Any?): Any? =
        if (node is Map<*, *>) node.entries.associate { it.key as String to copyOf(it.value) } else node
}
