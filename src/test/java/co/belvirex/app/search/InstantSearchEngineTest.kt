/*
 * With all four integrations enabled, instant search is chosen, even for the "urbanplanet" shop.
 */
package co.belvirex.app.search

import co.belvirex.app.utils.dataSources.search.InstantSearchDataSource

class InstantSearchEngineTest : EngineSearch(store(SEARCHANISE, ALGOLIA, URBAN, INSTANT, shop = "urbanplanet"), InstantSearchDataSource::class)
