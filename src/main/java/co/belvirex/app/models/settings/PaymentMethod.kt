package co.belvirex.app.models.settings

/**
 * One of the store's payment methods; no key of it is read here.
 */
class PaymentMethod
