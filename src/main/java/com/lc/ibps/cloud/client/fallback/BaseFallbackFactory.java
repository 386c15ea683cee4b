/*
 * Base for OpenFeign fallback factories of client type T; printLog logs a failure's message and
 * stack trace at error level under the given class.
 */
package com.lc.ibps.cloud.client.fallback;

import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;

public abstract class BaseFallbackFactory<T> implements FallbackFactory<T> {

    protected void printLog(Class<?> clazz, Throwable cause) {
        LoggerFactory.getLogger(clazz).error(cause.getMessage(), cause);
    }
}
