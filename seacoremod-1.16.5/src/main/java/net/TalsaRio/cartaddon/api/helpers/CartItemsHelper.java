package net.TalsaRio.cartaddon.api.helpers;

/**
 * Compatibility facade for the old capitalised package path.
 */
public class CartItemsHelper extends net.talsario.cartaddon.api.helpers.CartItemsHelper {
}
