/*
 * Decides whether a proxied request may pass. authenticate reads the Authorization and
 * X-Original-Uri headers and lets whitelisted paths through. For other paths it parses the JWT and
 * hands the token, claim id, loginType and version to validateToken. validateToken compares them
 * with the hash stored in Redis under a key that JwtUtils derives from loginType and claim id, so
 * a token passes only while its value and version still match what Redis holds. createToken issues
 * tokens through the same JwtUtils.
 */
package cn.dravatro.business.auth.jwt.service;

import cn.dravatro.business.auth.jwt.LoginData;
import cn.dravatro.core.database.redis.RedisOperate;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.security.config.SecurityConfigProperties;
import cn.dravatro.core.security.jwt.JwtUtils;
import cn.dravatro.core.util.StrUtil;

import io.jsonwebtoken.Claims;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class AuthService {

    @Resource
    private SecurityConfigProperties properties;

    /**
     * jwt创建令牌token
     * @param loginType 登录身份
     * @param account  账号
     * @param id claims id
     * @return token
     */
    public String createToken(final String loginType,
                              final String account, final Integer id) {
        // id must be non-null, because it is turned into the string claim id.
        return JwtUtils.createToken(loginType, account, id.toString());
    }

    /**
     * token 验证，防止同账户多处登录
     * @return 返回的 Result.code 作为 status code 返回
     */
    public Result authenticate(final HttpServletRequest request) {
        final String token = request.getHeader("Authorization");
        String uri = request.getHeader("X-Original-Uri");
        System.out.printf("---------请求地址是：%s ----------\n", uri);
        // 在白名单中的url放行
        if (urlInWhiteList(uri)) {
            return Result.success();
        }
        Claims claims = JwtUtils.checkJWT(token);
        if (claims == null) {
            // 返回提示过期
            return Result.fail(ResCode.TOKEN_EXPIRE_ERROR);
        }
        String version = (String)claims.get("version");
        String loginType = (String)claims.get("loginType");
        Map<String, String> paramsMap =
                JwtUtils.getJwtClaimParams(loginType, claims.getId());
        // redisKey is only printed here; validateToken derives it again from the same loginType
        // and claim id.
        String redisKey  = paramsMap.get("redisKey");
        System.out.printf("id = %s, loginType = %s, version = %s, "
                                  + "redisKey = %s \n",
                          claims.getId(), loginType, version, redisKey);
        LoginData loginData = new LoginData();
        loginData.setClaimsId(claims.getId());
        loginData.setLoginType(loginType);
        loginData.setToken(token);
        loginData.setVersion(version);

        return this.validateToken(loginData);
    }

    /**
     * 验证token
     * @param loginData:员工登录信息
     * @return Result
     */
    private Result validateToken(final LoginData loginData) {
        Map<String, String> params = JwtUtils.getJwtClaimParams(
                loginData.getLoginType(), loginData.getClaimsId());
        String redisKey = params.get("redisKey");
        String inToken  = loginData.getToken();
        String inVersion = loginData.getVersion();
        Map<String, String> redisDataMap =
                RedisOperate.getMapValue(redisKey);
        String token = redisDataMap.get("token");
        String version = redisDataMap.get("version");

        // Order decides the code: a missing or different stored token yields TOKEN_EXPIRE_ERROR
        // before version is examined, so ALREADY_LOGIN comes only when the token matches but the
        // version differs from Redis; inVersion must be non-null or equals throws.
        if (StrUtil.isEmpty(token)) {
            // redis值 token已经过期
            return Result.fail(ResCode.TOKEN_EXPIRE_ERROR);
        } else if (!inToken.equals(token)) {
            // 输入的token与redis中的token不一致
            return Result.fail(ResCode.TOKEN_EXPIRE_ERROR);
        } else if (!inVersion.equals(version)) {
            // redis值 已版本变了 版本不一致
            return Result.fail(ResCode.ALREADY_LOGIN);
        }
        return Result.success();
    }

    /**
     * Prefix match on the cleaned path: a whitelist entry "/login" admits "/login", "/login/x" and
     * also "/loginAdmin", while an empty whitelist admits nothing.
     */
    private Boolean urlInWhiteList(final String uri) {
        String path = requestPath(uri);
        List<String> whiteList = properties.getWhiteList();
        for (String url : whiteList) {
            if (path.startsWith(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cuts at whichever of '?' or '#' comes first, then normalizes with cleanPath: for
     * "/a/../b#x?y", '?' sets end 9, '#' at 7 lowers it to 7, and "/a/../b" cleans to "/b"; a null
     * uri throws on length().
     */
    private static String requestPath(final String uri) {
        int end = uri.length();
        int query = uri.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = uri.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return StringUtils.cleanPath(uri.substring(0, end));
    }

}
