/*
 * Supplies the fallback for TokenService. create returns an anonymous client whose accessToken and
 * verify both log the cause through printLog. Each returns an APIResult with no data set, state
 * StateEnum.UNAVAILABLE_SERVICE, and a cause string prefixed with the provider name.
 */
package com.lc.ibps.cloud.oauth.client.service.fallback;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.client.fallback.BaseFallbackFactory;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.TokenService;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

import org.springframework.stereotype.Component;

@Component
public class TokenFallbackFactory extends BaseFallbackFactory<TokenService> {

    @Override
    public TokenService create(Throwable cause) {
        // cause is not declared final, but it is never reassigned, so the anonymous class may
        // still capture it.
        return new TokenService() {
            @Override
            public APIResult<TokenEntity> accessToken(AccessTokenVo accessTokenVo) {
                printLog(this.getClass(), cause);
                APIResult<TokenEntity> result = new APIResult<TokenEntity>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                // Concatenation turns a null message into the text null after the prefix.
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }

            @Override
            public APIResult<String> verify(String accessToken) {
                printLog(this.getClass(), cause);
                APIResult<String> result = new APIResult<String>();
                result.setState(StateEnum.UNAVAILABLE_SERVICE.getCode());
                result.setCause("ibps-oauthserver-provider:" + cause.getMessage());
                return result;
            }
        };
    }
}
