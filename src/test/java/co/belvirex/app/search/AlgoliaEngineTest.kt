package co.belvirex.app.search

import co.belvirex.app.utils.dataSources.search.AlgoliaDataSource

// Urban Planet's Algolia is enabled too (with a bad key: each source must use its own
// integration), but this is not the "urbanplanet" store.
class AlgoliaEngineTest : EngineSearch(store(SEARCHANISE, URBAN.replace("urbanplanet-key", "x"), ALGOLIA), AlgoliaDataSource::class)
