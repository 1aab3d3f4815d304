package co.belvirex.app.models.settings

/**
 * One of the store's locations; no key of it is read here.
 */
class StoreLocatorConfig
