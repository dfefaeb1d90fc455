/*
 * Creates a verification code for a phone number and stores it in Redis for 300 seconds under a
 * key built from the number. Both public methods do this and return an empty success Result, so
 * the code never appears in the response.
 */
package cn.dravatro.business.syscenter.sms.service;

import cn.dravatro.core.database.redis.RedisOperate;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.Numbers;
import cn.dravatro.thirdPart.aliyun.sms.AliSmsCfg;

import com.alibaba.fastjson2.JSON;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

/**
 * @Description 短信服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SMService {

    private static final Logger log = LoggerFactory.getLogger(SMService.class);

    /**
     * 短信服务接口的URL地址
     */
    @Value("${sms.api.url}")
    private String apiUrl;
    @Resource(name = "restTemplate")
    private RestTemplate restTemplate;
    @Resource
    private AliSmsCfg cfg;

    public Result sendVerifyCode(String tel) {
        long expireTime = 300;// 5分钟
        String code = Numbers.generateSMSCode();
        // The number is used as given, so tel 12345 maps to SMS_SENT_12345, and a repeat request
        // for the same number writes the same key.
        String key = "SMS_SENT_" + tel;
        RedisOperate.setValue(key, code, expireTime);
        Map<String, Object> map = new HashMap<>() {
            {
                put("code", code);
            }
        };
        JSON.toJSONString(map);
        return Result.success();
    }


    /**
     * Follows the same storage path as sendVerifyCode, without building the code map.
     */
    public Result sendApiSms(String tel) {
        long expireTime = 300;// 5分钟
        String code = Numbers.generateSMSCode();

        String key = "SMS_SENT_" + tel;
        RedisOperate.setValue(key, code, expireTime);

        return Result.success();
    }
}
