/*
 * Maps the user-center HTTP API under /usercenter/user onto UserService: batch create, update,
 * delete and query, plus login, registration, password and openId endpoints. Each handler binds
 * the JSON body to EditReq, QueryCondition, UserSubmit or WxRegisterInfo and returns the service's
 * Result untouched. All checks and business rules therefore live in UserService.
 */
package cn.dravatro.business.usercenter.user.controller;

import cn.dravatro.business.usercenter.user.params.UserSubmit;
import cn.dravatro.business.usercenter.user.service.UserService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.result.Result;
import cn.dravatro.thirdPart.tencent.wx.miniapp.WxRegisterInfo;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/usercenter/user")
public class UserController implements BaseController {

    @Resource
    private UserService userService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in){
        return userService.save(in);
    }
    @PutMapping("update")
    public Result update(@RequestBody EditReq in){
        return userService.update(in);
    }
    /**
     * This DELETE endpoint reads a JSON body, so clients must send the EditReq in the request
     * body.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in){
        return userService.delete(in);
    }
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition){
        return userService.query(condition);
    }

    /**
     * 通过手机登录
     */
    @PostMapping("phoneLogin")
    public Result phoneLogin(@RequestBody WxRegisterInfo registerInfo){
        // Phone and WeChat logins bind the body to WxRegisterInfo, while the password,
        // registration and binding endpoints bind UserSubmit, whose extra fields such as smsCode,
        // wxCode and openIdType arrive in the same JSON.
        return userService.getPhoneLogin(registerInfo);
    }

    /**
     * 登录
     */
    @PostMapping("login")
    public Result login(@RequestBody UserSubmit userSubmit){
        return userService.login(userSubmit);
    }
    /**
     * wx登录
     */
    @PostMapping("wxLogin")
    public Result wxLogin(@RequestBody WxRegisterInfo registerInfo){
        return userService.wxLogin(registerInfo);
    }

    /**
     * 注册
     */
    @PostMapping("registry")
    public Result registry(@RequestBody UserSubmit userSubmit){
        return userService.registry(userSubmit);
    }

    /**
     * 如果登录，直接登录。如果没有注册，注册后登录
     */
    @PostMapping("loginOrRegistry")
    public Result loginOrRegistry(@RequestBody UserSubmit userSubmit){
        // Whether to log in directly or register first is decided inside UserService from this
        // single UserSubmit.
        return userService.loginOrRegistry(userSubmit);
    }

    /**
     * 修改密码
     */
    @PutMapping("modifyPassword")
    public Result modifyPassword(@RequestBody UserSubmit userSubmit){
        // This is the only account endpoint mapped to PUT; the other account actions use POST.
        return userService.modifyPassword(userSubmit);
    }

    /**
     * 绑定openId
     */
    @PostMapping("bindOpenId")
    public Result bindOpenId(@RequestBody UserSubmit userSubmit){
        return userService.bindOpenId(userSubmit);
    }

}
