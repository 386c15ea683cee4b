/*
 * Starts a non-web Spring Boot context and takes the two client beans from it. It signs in with
 * args[0] and args[1], then reuses the issued token for the later calls and looks up registration
 * data for args[2], printing each reply as JSON before shutting down.
 */
package com.lc.ibps.cloud.oauth.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.service.ContextAllService;
import com.lc.ibps.cloud.oauth.client.service.TokenService;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Calls every job of the clients with a username, a password and a mobile, and prints the results.
 */
@SpringBootApplication
@EnableFeignClients
public class OAuthClientExample {

    public static void main(String[] args) throws Exception {
        ConfigurableApplicationContext context = new SpringApplicationBuilder(OAuthClientExample.class)
                .web(WebApplicationType.NONE).run(args);
        TokenService tokenService = context.getBean(TokenService.class);
        ContextAllService contextAllService = context.getBean(ContextAllService.class);
        AccessTokenVo accessTokenVo = new AccessTokenVo();
        // Needs at least three arguments (username, password, mobile); fewer throw
        // ArrayIndexOutOfBoundsException at the first missing index.
        accessTokenVo.setUsername(args[0]);
        accessTokenVo.setPassword(args[1]);
        APIResult<TokenEntity> token = tokenService.accessToken(accessTokenVo);
        // A refused or failed sign-in leaves data null; the empty token then lets the later calls
        // still run and print their own refusals.
        String accessToken = token.getData() == null ? "" : token.getData().getAccessToken();
        print("token", token);
        print("verify", tokenService.verify(accessToken));
        print("context with token", contextAllService.context(accessToken, args[0]));
        print("context", contextAllService.context(args[0]));
        print("register open", contextAllService.open());
        print("register data", contextAllService.get(args[2]));
        // SpringApplication.exit closes the context and returns its exit code, which becomes the
        // process status.
        System.exit(SpringApplication.exit(context));
    }

    private static void print(String job, APIResult<?> result) throws Exception {
        System.out.println(job + ": " + new ObjectMapper().writeValueAsString(result));
    }
}
