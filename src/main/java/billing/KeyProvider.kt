package billing

/**
 * Gives the store's public key (Base64, X.509) that purchase signatures are checked against. No key
 * ships with this build, so it gives none and no purchase passes the check.
 */
class KeyProvider {
    fun getPublicKey(): String = ""
}
