/*
 * Returns the flipped value of an on/off toggle: true gives false.
 */
package net.belvedor.seacoremod.teamhighlights.client;

public final class HighlightToggleState {

    private HighlightToggleState() {
    }

    public static boolean nextEnabled(boolean currentEnabled) {
        return !currentEnabled;
    }
}
