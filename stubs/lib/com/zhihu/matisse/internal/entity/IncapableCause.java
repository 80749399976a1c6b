/*
 * Stand-in for com.zhihu.matisse.internal.entity.IncapableCause (Matisse, not served by any registry
 * here): why a filter refuses an item, as a message for the user.
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
