/*
 * Open base whose shipping check accepts any country until overridden.
 */
package co.belvirex.app.utils.dataSources.store

open class StoreDataSource {

    open fun isValidShipping(countryShipping: String? = null) = true
}
