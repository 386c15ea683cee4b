package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

/**
 * What every call returns: a state code (see StateEnum), the cause of a failure, and the data.
 */
public class APIResult<T> {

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
