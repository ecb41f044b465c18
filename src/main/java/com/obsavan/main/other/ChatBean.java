/*
 * Immutable value for one chat line; both fields are set at construction and only read afterwards.
 */
package com.obsavan.main.other;

/**
 * One chat line: the user's own when mine is true, else a reply.
 */
public class ChatBean {

    private boolean mine;
    private String text;

    public ChatBean(boolean mine, String text) {
        this.mine = mine;
        this.text = text;
    }

    public boolean isMine() {
        return mine;
    }

    public String getText() {
        return text;
    }
}
