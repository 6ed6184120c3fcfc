// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: a location in one in-memory database.
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>,
) {
    /** Told on the main thread once the server has taken a write; [error] is null then. */
    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, ref: DatabaseReference)
    }

    /**
     * An empty [pathString] keeps this location; "a/b" descends two levels. A key can't hold
     * '.', '#', '$', '[' or ']': such a path throws DatabaseException.
     */
    fun child(pathString: String): DatabaseReference {
        if (pathString.any { it in ".#$[]" }) throw DatabaseException("Invalid database path: $pathString")
        return DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })
    }

    /** Stores a String, Boolean or number here; null removes this node. */
    fun setValue(value: Any?) {
        database.write(path, value)
    }

    /** As setValue(value), then tells [listener] once the server has taken the write. */
    fun setValue(value: Any?, listener: CompletionListener) {
        database.write(path, value) { listener.onComplete(null, this) }
    }

    /** Delivers the current value, then every change of it, on the main thread. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.watch(path, listener)
        return listener
    }

    /** Stops a listener added here; it hears nothing more. */
    fun removeEventListener(listener: ValueEventListener) {
        database.unwatch(path, listener)
    }
}
