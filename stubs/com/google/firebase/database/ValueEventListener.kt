// Stand-in for the Firebase Realtime Database client (and its server), which no registry here
// serves: the callback that DatabaseReference.addValueEventListener feeds.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
