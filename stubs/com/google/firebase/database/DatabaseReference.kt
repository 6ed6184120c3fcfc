// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: a location in one in-memory database.
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>,
) {
    /** An empty [pathString] keeps this location; "a/b" descends two levels. */
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    /** Stores a String, Boolean or number here; null removes this node. */
    fun setValue(value: Any?) {
        database.write(path, value)
    }

    /** Delivers the current value, then every change of it, on the main thread. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.watch(path, listener)
        return listener
    }
}
