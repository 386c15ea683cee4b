/*
 * Declares an OpenFeign client for the token service. accessToken posts an AccessTokenVo as the
 * request body to obtain a TokenEntity, and verify sends the token as the access_token request
 * parameter and gets a String back. The service id and paths come from authorization.token
 * properties, and on failure TokenFallbackFactory supplies a client that returns
 * unavailable-service results.
 */
package com.lc.ibps.cloud.oauth.client.service;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.fallback.TokenFallbackFactory;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * When the fallback client is used, a failed call reaches the caller as a returned APIResult
 * rather than as an exception.
 */
@FeignClient(name = "${authorization.token.service-id}", fallbackFactory = TokenFallbackFactory.class)
public interface TokenService {

    /**
     * 获取AccessToken
     *
     * @param accessTokenVo
     * @return
     */
    @RequestMapping(value = "${authorization.token.url}", method = RequestMethod.POST)
    APIResult<TokenEntity> accessToken(@RequestBody(required = true) AccessTokenVo accessTokenVo);

    /**
     * 验证token。
     *
     * @param accessToken
     * @return
     */
    @RequestMapping(value = "${authorization.token.verify-url}", method = RequestMethod.POST)
    APIResult<String> verify(@RequestParam(name = "access_token", required = true) String accessToken);
}
