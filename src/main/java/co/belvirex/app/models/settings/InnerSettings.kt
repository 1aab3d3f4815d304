package co.belvirex.app.models.settings

/**
 * The store's general settings ("settings"); no key of it is read here.
 */
class InnerSettings
