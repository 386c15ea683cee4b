package com.lc.ibps.cloud.client.fallback;

import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;

public abstract class BaseFallbackFactory<T> implements FallbackFactory<T> {

    /**
     * Logs the failure that sent a call to its fallback, with its stack trace, under a logger of
     * the given class.
     */
    protected void printLog(Class<?> clazz, Throwable cause) {
        LoggerFactory.getLogger(clazz).error(cause.getMessage(), cause);
    }
}
