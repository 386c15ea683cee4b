/*
 * Declares a Spring Cloud OpenFeign client for the authorization context service. It checks a
 * registration-open flag, looks up registration data by mobile number, and fetches a user's
 * context map by username, with or without an access token. Every call returns an APIResult, and
 * when a call fails ContextAllFallbackFactory builds a substitute client whose results carry an
 * unavailable-service state.
 */
package com.lc.ibps.cloud.oauth.client.service;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.fallback.ContextAllFallbackFactory;
import com.lc.ibps.register.persistence.entity.RegDataPo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service id and every request path are property placeholders under authorization.context, so
 * they must resolve when the client is created. The two context overloads share one POST path and
 * differ only in whether the token is sent in the X-Authorization-access_token header.
 */
@FeignClient(name = "${authorization.context.service-id}", fallbackFactory = ContextAllFallbackFactory.class)
public interface ContextAllService {

    /**
     * A plain GET with no parameters; the Boolean is read from the APIResult body.
     */
    @RequestMapping(value = "${authorization.context.register-open-url}", method = RequestMethod.GET)
    APIResult<Boolean> open();

    /**
     * 获取注册信息。
     *
     * @param mobile
     * @return
     */
    @RequestMapping(value = "${authorization.context.register-url}", method = RequestMethod.GET)
    APIResult<RegDataPo> get(@RequestParam(name = "mobile", required = true) String mobile);

    /**
     * 获取用户上下文信息。
     *
     * @param token
     * @param username
     * @return
     */
    @RequestMapping(value = "${authorization.context.url}", method = RequestMethod.POST)
    APIResult<Map<String, Object>> context(@RequestHeader(name = "X-Authorization-access_token", required = true) String token,
            @RequestParam(name = "username", required = true) String username);

    /**
     * 获取用户上下文信息。
     *
     * @param username
     * @return
     */
    @RequestMapping(value = "${authorization.context.url}", method = RequestMethod.POST)
    APIResult<Map<String, Object>> context(@RequestParam(name = "username", required = true) String username);
}
