/*
 * Handles the proxy's auth sub-request: GET /auth/authenticate lets AuthService judge the request
 * and copies the returned Result code into the HTTP status, so the verdict travels in the status
 * alone and no body is written.
 */
package cn.dravatro.business.auth.jwt.controller;

import cn.dravatro.business.auth.jwt.service.AuthService;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Nginx服务器验证控制器
 */
@Controller
@CrossOrigin
@RequestMapping("/auth")
public class AuthController {

    @Resource
    private AuthService authService;

    /**
     * token 验证，防止同账户多处登录
     * <br>使用nginx进行身份认证鉴权
     *
     * @param request the http request
     * @param response the http response
     */
    @GetMapping("authenticate")
    public void authenticate(final HttpServletRequest request,
                             final HttpServletResponse response) {
        try {
            Result result = authService.authenticate(request);
            // 返回 status code
            response.setStatus(result.getCode());
        } catch (Exception e) {
            // An exception, such as one from a missing X-Original-Uri header, is only printed, and
            // the response leaves without a status set here.
            e.printStackTrace();
        }

    }

}
