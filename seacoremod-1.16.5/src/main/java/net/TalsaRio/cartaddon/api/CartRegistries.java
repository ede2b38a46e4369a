package net.TalsaRio.cartaddon.api;

/**
 * Compatibility facade for the old capitalised package path.
 */
public class CartRegistries extends net.talsario.cartaddon.api.CartRegistries {
}
