// Stand-in for Forge's EventBus Event: an event that may be cancelable.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        }
        this.canceled = canceled;
    }
}
