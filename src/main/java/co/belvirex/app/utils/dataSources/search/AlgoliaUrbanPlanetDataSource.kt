package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.utils.enums.IntegrationsValues

/**
 * Search through Urban Planet's own Algolia integration, then resolve the hits into Shopify
 * products.
 */
object AlgoliaUrbanPlanetDataSource : SearchDataSourceInterface by AlgoliaSearch(IntegrationsValues.ALGOLIA_URBAN_PLANET)
