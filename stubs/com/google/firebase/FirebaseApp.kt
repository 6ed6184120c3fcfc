// Stand-in for Firebase's app registry, which no registry here serves: named apps live for the
// process, until deleted, and carry the options that FirebaseDatabase.getInstance(app) reads.
package com.google.firebase

import android.content.Context
import com.google.firebase.database.FirebaseDatabase

class FirebaseApp private constructor(val name: String, val options: FirebaseOptions) {
    /** Forgets this app, so that its name can be given to a new one. */
    fun delete() {
        synchronized(apps) { apps.remove(name, this) }
    }

    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        /** Registers [name]; a name already taken throws IllegalStateException. */
        @JvmStatic
        fun initializeApp(context: Context, options: FirebaseOptions, name: String): FirebaseApp =
            synchronized(apps) {
                check(name !in apps) { "A FirebaseApp named '$name' already exists" }
                FirebaseApp(name, options).also { apps[name] = it }
            }

        @JvmStatic
        fun getInstance(name: String): FirebaseApp =
            synchronized(apps) { apps[name] } ?: throw IllegalStateException("No FirebaseApp named '$name'")

        @JvmStatic
        fun getApps(context: Context): List<FirebaseApp> = synchronized(apps) { apps.values.toList() }

        /** Test hook: forgets every named app and every in-memory database with its listeners. */
        @JvmStatic
        fun clearInstancesForTest() {
            synchronized(apps) { apps.clear() }
            FirebaseDatabase.clearAll()
        }
    }
}
