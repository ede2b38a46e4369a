// Stand-in for Mine Mine no Mi's Result: whether a check passed, with the message when it did not.
package xyz.pixelatedw.mineminenomi.api.util;

import net.minecraft.network.chat.Component;

public final class Result {
    private static final Result SUCCESS = new Result(null);

    private final Component message;

    private Result(Component message) {
        this.message = message;
    }

    public static Result success() {
        return SUCCESS;
    }

    public static Result fail(Component message) {
        return new Result(message);
    }

    public boolean isFail() {
        return this != SUCCESS;
    }

    public Component getMessage() {
        return message;
    }
}
