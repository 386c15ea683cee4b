package com.lc.ibps.api.base.constants;

public enum StateEnum {

    SUCCESS(200),

    /** The service could not be reached; set by the fallback factories. */
    UNAVAILABLE_SERVICE(503);

    private final int code;

    private StateEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
