package co.belvirex.app.models.settings

/**
 * The store's promotion settings ("config"); no key of it is read here.
 */
class PromoConfig
