/*
 * Title and button text as string resource ids, plus a url for each item.
 */
package co.belvirex.app.utils.pokos

data class AbandonedDialogData(
    val titleRes: Int,
    val itemsUrls: List<String>,
    val buttonTextRes: Int
)
