// Stand-in for the LeanCloud SDK's AVException (com.avos.avoscloud): the error of a store call.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
