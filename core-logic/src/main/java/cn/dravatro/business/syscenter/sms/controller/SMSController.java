/*
 * Maps two POST routes under /syscenter/sms to SMService, passing the tel request parameter
 * straight through and returning the service's Result.
 */
package cn.dravatro.business.syscenter.sms.controller;

import cn.dravatro.business.syscenter.sms.service.SMService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Description 短信服务
 */
@Controller
@RequestMapping("/syscenter/sms")
public class SMSController implements BaseController {
    @Resource
    private SMService service;

    /**
     * Both routes store a new code for the number; they differ only in which service method runs.
     */
    @PostMapping("/ali/send")
    public Result send(String tel) {
        return service.sendVerifyCode(tel);
    }

    @PostMapping("/api/send")
    public Result sendApiSms(String tel) {
        return service.sendApiSms(tel);
    }

}
