// Stand-in for Firebase's app options, which no registry here serves: only the database URL is
// used (it picks which in-memory database a named app reaches); the other two are just kept.
// Options are equal when all three are.
package com.google.firebase

data class FirebaseOptions internal constructor(
    internal val applicationId: String,
    internal val apiKey: String,
    internal val databaseUrl: String,
) {
    class Builder {
        private var applicationId = ""
        private var apiKey = ""
        private var databaseUrl = ""

        fun setApplicationId(applicationId: String): Builder = apply { this.applicationId = applicationId }

        fun setApiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }

        fun setDatabaseUrl(databaseUrl: String): Builder = apply { this.databaseUrl = databaseUrl }

        fun build(): FirebaseOptions = FirebaseOptions(applicationId, apiKey, databaseUrl)
    }
}
