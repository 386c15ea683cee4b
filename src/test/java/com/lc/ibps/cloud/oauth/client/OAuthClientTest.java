/*
 * Runs the two clients against OAuthServerStub, which is started on a free port before the Spring
 * context and whose port is published as the oauth.port property. The static stub stays up across
 * tests. Refusals are expected back as results with state 401. The last test shuts the stub down,
 * so every call must fall back with state 503.
 */
package com.lc.ibps.cloud.oauth.client;

import static oauthserver.OAuthServerStub.REFUSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.ContextAllService;
import com.lc.ibps.cloud.oauth.client.service.TokenService;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

import java.util.List;
import java.util.Map;

import oauthserver.OAuthServerStub;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(classes = OAuthClientExample.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
@TestMethodOrder(OrderAnnotation.class)
class OAuthClientTest {

    private static ConfigurableApplicationContext stub;

    @Autowired
    private TokenService tokenService;

    @Autowired
    private ContextAllService contextAllService;

    @DynamicPropertySource
    static void startStub(DynamicPropertyRegistry registry) {
        // @DynamicPropertySource runs before the context is built, so the stub is already
        // listening when the clients are created; port 0 lets the OS pick a free port.
        stub = SpringApplication.run(OAuthServerStub.class, "--server.port=0");
        // The supplier is read lazily, so it gives the port the stub actually bound, as reported
        // in local.server.port.
        registry.add("oauth.port", () -> stub.getEnvironment().getProperty("local.server.port"));
    }

    private APIResult<TokenEntity> accessToken(String username, String password) {
        AccessTokenVo accessTokenVo = new AccessTokenVo();
        accessTokenVo.setUsername(username);
        accessTokenVo.setPassword(password);
        return tokenService.accessToken(accessTokenVo);
    }

    private String token(String username) {
        // Relies on the stub's name-pw passwords; a refusal leaves data null and this throws
        // NullPointerException.
        return accessToken(username, username + "-pw").getData().getAccessToken();
    }

    @Test
    void accessTokenGivesATokenThatVerifiesAsItsUser() {
        assertEquals("alice", tokenService.verify(token("alice")).getData());
    }

    @Test
    void openTellsWhetherRegistrationIsOpen() {
        assertEquals(true, contextAllService.open().getData());
    }

    @Test
    void getGivesTheRegistrationDataOfAMobile() {
        assertEquals("alice", contextAllService.get("13800000001").getData().getUsername());
    }

    @Test
    void contextWithAndWithoutTheTokenHeader() {
        // Map equality compares entries only, so this matches whatever map type the client
        // deserializes into.
        Map<String, Object> alice = Map.of("username", "alice", "mobile", "13800000001");
        assertEquals(alice, contextAllService.context(token("alice"), "alice").getData());
        // Without the header the stub skips the token check and answers for any known user.
        assertEquals(alice, contextAllService.context("alice").getData());
    }

    @Test
    void refusalsComeBackWithTheServerState() {
        assertEquals(REFUSED, accessToken("alice", "wrong").getState());
        assertEquals(REFUSED, tokenService.verify("unknown").getState());
        // bob's token is valid but was not issued to alice, so the stub refuses it.
        assertEquals(REFUSED, contextAllService.context(token("bob"), "alice").getState());
        assertEquals(REFUSED, contextAllService.get("13800000009").getState());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void everyCallFallsBackWhenTheServerIsDown() {
        stub.close();
        for (APIResult<?> result : List.of(accessToken("alice", "alice-pw"), tokenService.verify("t"),
                contextAllService.open(), contextAllService.get("m"),
                contextAllService.context("t", "alice"), contextAllService.context("alice"))) {
            assertEquals(StateEnum.UNAVAILABLE_SERVICE.getCode(), result.getState());
            // The test expects each fallback to prefix its cause with this service name.
            assertTrue(result.getCause().startsWith("ibps-oauthserver-provider:"));
        }
    }
}
