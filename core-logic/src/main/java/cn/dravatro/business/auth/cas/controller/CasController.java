/*
 * Exposes CAS operations as REST endpoints under /cas. Each endpoint reads a JSON body, hands it
 * straight to CasService and returns that service's Result unchanged. @CrossOrigin lets browser
 * pages on other origins call them. Registration and ST requests carry a TicketParam, TGT requests
 * carry a Credential, and the two lookup endpoints read only the id of a RegisteredServices body.
 */
package cn.dravatro.business.auth.cas.controller;

import cn.dravatro.business.auth.cas.bean.Credential;
import cn.dravatro.business.auth.cas.bean.RegisteredServices;
import cn.dravatro.business.auth.cas.bean.TicketParam;
import cn.dravatro.business.auth.cas.service.CasService;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: cas api 集成
 */
@RestController
@CrossOrigin
@RequestMapping("/cas")
public class CasController {

    @Resource
    private CasService casService;

    /**
     * 注册服务
     * @param ticketParam
     * @return
     */
    @PostMapping("/servicesRegistry")
    public Result servicesRegistry(@RequestBody TicketParam ticketParam) {
        // The service replaces the loginType and userId from this body with values from the
        // caller's Authorization token, so the body effectively supplies only service, menuLabel
        // and the optional casRegisteredInfo.
        return casService.servicesRegistry(ticketParam);
    }

    /**
     * 获取TGT
     * @param credential
     * @return
     */
    @PostMapping("/getTGT")
    public Result getTGT(@RequestBody Credential credential) {
        return casService.getTGT(credential);
    }

    /**
     * 获取ST
     * @param ticketParam
     * @return
     */
    @PostMapping("/getST")
    public Result getST(@RequestBody TicketParam ticketParam) {
        // Needs tgt and service in the body; the caller is again identified by the token, not by
        // the body.
        return casService.getST(ticketParam);
    }

    /**
     * 验证st
     * @param ticketParam
     * @return
     */
    @PostMapping("/serviceValidate")
    public Result serviceValidate(@RequestBody TicketParam ticketParam) {
        return casService.serviceValidate(ticketParam);
    }

    /**
     * 查询点位数据
     * @param registeredServices
     * @return
     */
    @PostMapping("/queryById")
    public Result queryById(@RequestBody RegisteredServices registeredServices) {
        return casService.queryOriginById(registeredServices.getId());
    }

    /**
     * 删除点位数据
     * @param registeredServices
     * @return
     */
    @DeleteMapping("/deleteById")
    public Result deleteById(@RequestBody RegisteredServices registeredServices) {
        // The service answers a null id with success without running the delete.
        return casService.deleteOriginData(registeredServices.getId());
    }

    /****************************************************************************************************************
     * 测试
     */
    @PostMapping("/test01")
    public Result test01(@RequestBody TicketParam ticketParam) {
        System.out.println("-----------> "+ ticketParam);
        return Result.success(ticketParam);
    }

    /**
     * With no HTTP method given, any verb reaches this endpoint; id is bound from the request
     * parameter of that name.
     */
    @RequestMapping("/test02")
    public Result test02(int id) {
        System.out.println(id);
        return casService.queryOriginById(id);
    }

}
