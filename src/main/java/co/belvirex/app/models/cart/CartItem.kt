/*
 * Holds one Shopify Storefront product as an item of the cart.
 */
package co.belvirex.app.models.cart

import com.shopify.buy3.Storefront

class CartItem(val product: Storefront.Product)
