// Stand-in for the LeanCloud client's AVException (no registry serves it).
package com.avos.avoscloud;

public class AVException extends Exception {

    private int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
