/*
 * Holds a single id string, read and written through its getter and setter.
 */
package com.zalrelin.manager.data.request;

public class UserInfoRequest {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
