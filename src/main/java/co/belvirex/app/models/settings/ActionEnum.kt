package co.belvirex.app.models.settings

/**
 * What tapping a home block opens, from the block's "action" value.
 */
enum class ActionEnum(val value: String) {
    COLLECTION("collection"),
    PRODUCT("product"),
    URL("url"),
    /**
     * Also what fromValue returns for a null or unrecognised action.
     */
    NONE("none");

    companion object {
        /**
         * Matches the value ignoring case; null or an unknown value gives NONE.
         */
        fun fromValue(value: String?): ActionEnum =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
