package net.TalsaRio.cartaddon.init;

/**
 * Compatibility facade for the old capitalised package path.
 */
public class CartValues extends net.talsario.cartaddon.init.CartValues {
}
