package com.quabelia.iot.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Passwords as the database keeps them: "pbkdf2$<iterations>$<salt>$<hash>", a PBKDF2 hash with a
 * random salt, never the password itself.
 */
object PasswordHash {
    private const val SCHEME = "pbkdf2"
    private const val ITERATIONS = 100000

    fun hash(password: String): String {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return listOf(SCHEME, ITERATIONS, encode(salt), encode(derive(password, salt, ITERATIONS))).joinToString("$")
    }

    /** Whether [password] is the one [stored] holds; accounts made before hashing hold it as it was typed. */
    fun matches(password: String, stored: String): Boolean {
        val parts = stored.split('$')
        if (parts.size != 4 || parts[0] != SCHEME) return password == stored
        return MessageDigest.isEqual(derive(password, decode(parts[2]), parts[1].toInt()), decode(parts[3]))
    }

    // HMAC-SHA1 is the PBKDF2 that every API level from the manifest's minimum up offers
    private fun derive(password: String, salt: ByteArray, iterations: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)
}
