/*
 * Reply envelope that pairs a numeric state and a cause text with a payload of type T.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

public class APIResult<T> {

    /**
     * Defaults to SUCCESS (200), so only refusals or failures need setState.
     */
    private int state = StateEnum.SUCCESS.getCode();
    private String cause;
    private T data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
