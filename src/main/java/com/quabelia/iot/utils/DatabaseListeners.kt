package com.quabelia.iot.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * The value listeners a screen keeps on the database, each with its location, so that the screen
 * can remove them all before it adds them anew and when it is destroyed.
 */
class DatabaseListeners {
    private val added = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    fun add(ref: DatabaseReference, listener: ValueEventListener) {
        added += ref to ref.addValueEventListener(listener)
    }

    fun removeAll() {
        added.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        added.clear()
    }
}

/**
 * Deletes the Firebase app [name] when it was made with other options than [options], as after a
 * logout and a login to another database, so that initializeApp makes it anew with these.
 */
fun deleteAppIfChanged(context: Context, name: String, options: FirebaseOptions) {
    FirebaseApp.getApps(context).find { it.name == name && it.options != options }?.delete()
}
