// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: each database is a tree held in memory for the life of the process, one per database
// URL, so apps given the same URL share it as they would share a server. The server holds the
// default database and those a test hosts; a write to any other URL is seen by the client's own
// listeners, as a real client shows its writes at once, but is never taken, so it never completes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import java.util.TreeMap

class FirebaseDatabase private constructor() {
    /** A listener at [path], with the value it was last told about. */
    private class Watch(val path: List<String>, val listener: ValueEventListener, var last: Any?)

    // A leaf (String, Boolean, Long, Double), a map of children, or null. A stored map is never
    // changed: a write copies the maps along its path, so snapshots can keep what they were given.
    private var root: Any? = null
    private val watches = mutableListOf<Watch>()
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var closed = false

    /** Whether the server holds this database, so that writes to it complete. */
    private var hosted = false

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    /** Stores [value] at [path]; [done] hears of it once the server has taken it. */
    internal fun write(path: List<String>, value: Any?, done: (() -> Unit)? = null) = synchronized(this) {
        root = put(root, path, stored(value))
        for (watch in watches) {
            val now = get(watch.path)
            if (now != watch.last) {
                watch.last = now
                deliver(watch, now)
            }
        }
        if (hosted && done != null) mainThread.post { if (!closed) done() }
    }

    internal fun watch(path: List<String>, listener: ValueEventListener) = synchronized(this) {
        val now = get(path)
        val watch = Watch(path, listener, now)
        watches += watch
        deliver(watch, now)
    }

    /** Stops [listener] at [path]; values already on their way to it are dropped too. */
    internal fun unwatch(path: List<String>, listener: ValueEventListener) = synchronized(this) {
        watches.removeAll { it.path == path && it.listener === listener }
    }

    private fun get(path: List<String>): Any? = path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        if (value == null && node !is Map<*, *>) return node // nothing below to remove
        @Suppress("UNCHECKED_CAST")
        val children = if (node is Map<*, *>) TreeMap(node as Map<String, Any?>) else TreeMap<String, Any?>()
        val key = path[0]
        val child = put(children[key], path.subList(1, path.size), value)
        if (child == null) children.remove(key) else children[key] = child
        return if (children.isEmpty()) null else children
    }

    private fun stored(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Byte, is Short, is Int, is Long -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        else -> throw DatabaseException("Cannot store a ${value.javaClass.name}")
    }

    private fun deliver(watch: Watch, data: Any?) {
        mainThread.post {
            val live = synchronized(this) { watch in watches }
            if (!closed && live) watch.listener.onDataChange(DataSnapshot(data))
        }
    }

    companion object {
        // Keyed by normalised database URL; the default (admin) database sits under null.
        private val databases = HashMap<String?, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = forKey(null)

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseDatabase = forKey(urlKey(app.options.databaseUrl))

        /** Test hook: the server now holds a database at [url], so writes to it complete. */
        @JvmStatic
        fun hostForTest(url: String) {
            forKey(urlKey(url)).hosted = true
        }

        private fun urlKey(url: String) = url.trim().trimEnd('/')

        private fun forKey(key: String?): FirebaseDatabase =
            synchronized(databases) { databases.getOrPut(key) { FirebaseDatabase().also { it.hosted = key == null } } }

        /** Drops every database; listeners still queued on the main thread are then skipped. */
        internal fun clearAll() = synchronized(databases) {
            databases.values.forEach { it.closed = true }
            databases.clear()
        }
    }
}
