/*
 * A stand-in for the OAuth server, a sign-in service that can't be had here, with users of its own.
 */
package oauthserver;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;
import com.lc.ibps.register.persistence.entity.RegDataPo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class OAuthServerStub {

    public static final int REFUSED = 401;

    private static final Map<String, String> PASSWORDS = Map.of("alice", "alice-pw", "bob", "bob-pw");
    private static final Map<String, String> MOBILES = Map.of("alice", "13800000001", "bob", "13800000002");

    private final Map<String, String> usernameByToken = new ConcurrentHashMap<>();

    @Value("${stub.register-open:true}")
    private boolean registerOpen;

    public static void main(String[] args) {
        SpringApplication.run(OAuthServerStub.class, args);
    }

    @PostMapping("/oauth/token")
    public APIResult<TokenEntity> token(@RequestBody AccessTokenVo credentials) {
        String password = PASSWORDS.get(credentials.getUsername());
        if (password == null || !password.equals(credentials.getPassword())) {
            return refuse("wrong username or password");
        }
        TokenEntity token = new TokenEntity();
        token.setAccessToken(UUID.randomUUID().toString());
        usernameByToken.put(token.getAccessToken(), credentials.getUsername());
        return ok(token);
    }

    @PostMapping("/oauth/verify")
    public APIResult<String> verify(@RequestParam("access_token") String accessToken) {
        String username = usernameByToken.get(accessToken);
        return username == null ? refuse("unknown token") : ok(username);
    }

    @PostMapping("/oauth/context")
    public APIResult<Map<String, Object>> context(
            @RequestHeader(name = "X-Authorization-access_token", required = false) String token,
            @RequestParam String username) {
        if (!MOBILES.containsKey(username)) {
            return refuse("unknown user");
        }
        if (token != null && !username.equals(usernameByToken.get(token))) {
            return refuse("token not issued to " + username);
        }
        return ok(Map.of("username", username, "mobile", MOBILES.get(username)));
    }

    @GetMapping("/register/open")
    public APIResult<Boolean> registerOpen() {
        return ok(registerOpen);
    }

    @GetMapping("/register/data")
    public APIResult<RegDataPo> register(@RequestParam String mobile) {
        for (Map.Entry<String, String> user : MOBILES.entrySet()) {
            if (user.getValue().equals(mobile)) {
                RegDataPo data = new RegDataPo();
                data.setMobile(mobile);
                data.setUsername(user.getKey());
                return ok(data);
            }
        }
        return refuse("unknown mobile");
    }

    private static <T> APIResult<T> ok(T data) {
        APIResult<T> result = new APIResult<T>();
        result.setData(data);
        return result;
    }

    private static <T> APIResult<T> refuse(String cause) {
        APIResult<T> result = new APIResult<T>();
        result.setState(REFUSED);
        result.setCause(cause);
        return result;
    }
}
