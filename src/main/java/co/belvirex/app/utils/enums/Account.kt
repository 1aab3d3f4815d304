package co.belvirex.app.utils.enums

/**
 * Whether the store asks users to sign in.
 */
enum class Account(val value: String) {
    /**
     * value is matched against the setting's text, so changing it changes which stores match.
     */
    REQUIRED("required"),
    OPTIONAL("optional"),
    DISABLED("disabled");

    companion object {
        /**
         * Matches ignoring case; null or an unknown value gives OPTIONAL.
         */
        fun getAccount(value: String?): Account =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OPTIONAL
    }
}
