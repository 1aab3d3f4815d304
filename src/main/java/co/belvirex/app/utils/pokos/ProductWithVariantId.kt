package co.belvirex.app.utils.pokos

/**
 * A product with the variant the user looked at.
 */
class ProductWithVariantId
