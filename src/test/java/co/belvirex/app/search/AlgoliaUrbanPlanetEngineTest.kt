package co.belvirex.app.search

import co.belvirex.app.utils.dataSources.search.AlgoliaUrbanPlanetDataSource

// Algolia has a bad key: this source must use its own integration.
class AlgoliaUrbanPlanetEngineTest : EngineSearch(store(SEARCHANISE, ALGOLIA.replace("algolia-key", "x"), URBAN, shop = "urbanplanet"), AlgoliaUrbanPlanetDataSource::class)
