package co.belvirex.app.models.settings

/**
 * The store's installment payment settings; no key of it is read here.
 */
class InstallmentPayment
