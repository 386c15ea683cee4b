/*
 * Registration data returned for a mobile number: that mobile and the username it belongs to, as
 * the server stub fills them.
 */
package com.lc.ibps.register.persistence.entity;

public class RegDataPo {

    private String mobile;
    private String username;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
