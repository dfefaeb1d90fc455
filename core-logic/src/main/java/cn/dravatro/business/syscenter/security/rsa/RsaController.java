/*
 * Serves a POST endpoint that builds a new RSA key pair on every call through RSA.RSAKeyGenerator
 * and returns the resulting string map in a success Result.
 */
package cn.dravatro.business.syscenter.security.rsa;

import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.RSA;

import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Description rsa 加密算法支持
 */
@Controller
@RequestMapping("/syscenter/rsa")
public class RsaController implements BaseController {

    @PostMapping("generate")
    public Result generate() {
        // Nothing is stored here, so each request gets an unrelated pair.
        Map<String, String> keyMap = RSA.RSAKeyGenerator();
        return Result.success(keyMap);
    }

}
