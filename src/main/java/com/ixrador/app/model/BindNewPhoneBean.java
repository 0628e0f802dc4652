/*
 * Gson target for a server reply. Gson fills the private code and message fields by reflection,
 * leaving code 0 and message null when they are absent.
 */
package com.ixrador.app.model;

/** 服务端的返回：code 与 message */
public class BindNewPhoneBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
