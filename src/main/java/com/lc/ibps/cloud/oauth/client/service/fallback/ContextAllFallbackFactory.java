/*
 * Supplies the fallback for ContextAllService. create captures the failure cause and returns an
 * anonymous client whose four methods each log through the inherited printLog. Each then returns
 * an APIResult with no data set, state StateEnum.UNAVAILABLE_SERVICE, and a cause made of the
 * provider prefix plus the exception message. No method uses its arguments, so the fallback never
 * returns remote data.
 */
package com.lc.ibps.cloud.oauth.client.service.fallback;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.client.fallback.BaseFallbackFactory;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.ContextAllService;
import com.lc.ibps.register.persistence.entity.RegDataPo;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so that the fallbackFactory named on the FeignClient annotation can
 * be found in the application context.
 */
@Component
public class ContextAllFallbackFactory extends BaseFallbackFactory<ContextAllService> {

    @Override
    public ContextAllService create(final Throwable cause) {
        // cause is final so the anonymous class can read it, and create builds a new client on
        // every call.
        return new ContextAllService() {
            @Override
            public APIResult<Boolean> open() {
                // this.getClass() here is the anonymous class, not the factory.
                printLog(this.getClass(), cause);
                APIResult<Boolean> result = new APIResult<Boolean>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                // If the exception has no message, string concatenation yields the prefix followed
                // by the text null.
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }

            @Override
            public APIResult<RegDataPo> get(String mobile) {
                printLog(this.getClass(), cause);
                APIResult<RegDataPo> result = new APIResult<RegDataPo>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }

            @Override
            public APIResult<Map<String, Object>> context(String token, String username) {
                printLog(this.getClass(), cause);
                APIResult<Map<String, Object>> result = new APIResult<Map<String, Object>>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }

            @Override
            public APIResult<Map<String, Object>> context(String username) {
                printLog(this.getClass(), cause);
                APIResult<Map<String, Object>> result = new APIResult<Map<String, Object>>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }
        };
    }
}
