// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: its error and exception types. The in-memory database never cancels a listener.
package com.google.firebase.database

class DatabaseError(private val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
