/*
 * Connects the application to a CAS server's REST API: it registers services, obtains
 * ticket-granting and service tickets, and validates service tickets. It also reads or deletes
 * rows of registered_services through its own JdbcTemplate. Registration and ST requests first
 * overwrite loginType and userId from the caller's JWT. They then load stored credentials (the
 * admin record for admin logins, the employee record otherwise) and pass them with the remote call
 * through HttpUtil. Remote and database failures are rethrown as ResultException with a specific
 * ResCode, and the last method shows how another web application would validate a ticket against
 * this one.
 */
package cn.dravatro.business.auth.cas.service;

import cn.dravatro.business.auth.cas.bean.CasRegisteredInfo;
import cn.dravatro.business.auth.cas.bean.Credential;
import cn.dravatro.business.auth.cas.bean.RegisteredServices;
import cn.dravatro.business.auth.cas.bean.TicketParam;
import cn.dravatro.business.syscenter.employee.bean.Admin;
import cn.dravatro.business.syscenter.employee.bean.Employee;
import cn.dravatro.business.syscenter.employee.dao.AdminDao;
import cn.dravatro.business.syscenter.employee.dao.EmployeeDao;
import cn.dravatro.core.constant.ApiList;
import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.constant.EnumStore;
import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.security.jwt.JwtUtils;
import cn.dravatro.core.util.HttpUtil;
import cn.dravatro.core.util.StrUtil;
import cn.dravatro.core.util.XmlUtil;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import io.jsonwebtoken.Claims;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description: cas - service
 */
@Service
public class CasService {

    @Resource(name = "restTemplate")
    private RestTemplate restTemplate;

    @Resource
    private JdbcTemplate casJdbcTemplate;

    @Resource
    private EmployeeDao employeeDao;

    @Resource
    private AdminDao adminDao;

    @Resource
    private HttpUtil httpUtil;

    /**
     * 服务注册
     * @param ticketParam
     * @return
     */
    public Result servicesRegistry(TicketParam ticketParam) {
        // Must run before the credential lookup below, since it overwrites the loginType and
        // userId the client sent.
        useCallerIdentity(ticketParam);
        String username = null, password = null;
        CasRegisteredInfo casRegisteredInfo = null;
        if(ticketParam.getCasRegisteredInfo() == null) {
            casRegisteredInfo = new CasRegisteredInfo();
        }else{
            casRegisteredInfo = ticketParam.getCasRegisteredInfo();
        }
        if(StrUtil.isNotEmpty(ticketParam.getLoginType()) && ticketParam.getLoginType().equals(EnumStore.LOGIN_TYPE_ADMIN.getKey())) {
            Optional<Admin> optional = adminDao.findById(1);  // admin id为固定值1
            if(optional.isPresent()) {
                Admin admin = optional.get();
                username = EnumStore.ADMIN_ACCOUNT_1.getKey();  // admin账号为固定字符串
                password = admin.getPassword();
            }
        }else{
            // Reached for every non-admin login type; an unknown employee id ends the request with
            // SYS_EMP_NOT_EXIST before any CAS call.
            Optional<Employee> optional = employeeDao.findById(ticketParam.getUserId());
            if(!optional.isPresent()) {
                return Result.fail(ResCode.SYS_EMP_NOT_EXIST, "未查询到该用户");
            }
            Employee employee = optional.get();
            username = employee.getAccount();
            password = employee.getPassword();
        }

        // If the admin record is absent, username and password are still null at this point and
        // are sent as such.
        casRegisteredInfo.setUsername(username);
        casRegisteredInfo.setPassword(password);
        // The service URL becomes the CAS serviceId and the menu label becomes the service name.
        casRegisteredInfo.setServiceId(ticketParam.getService());
        casRegisteredInfo.setName(ticketParam.getMenuLabel());

        return servicesRegistry(casRegisteredInfo);
    }

    /**
     * Fills in the matching and access strategies, then posts the whole object as JSON to the CAS
     * registration endpoint, handing the looked-up username and password to HttpUtil.
     */
    private Result servicesRegistry(CasRegisteredInfo casRegisteredInfo) {
        String username = casRegisteredInfo.getUsername();
        String password = casRegisteredInfo.getPassword();
        // The @class entries name CAS strategy types for polymorphic JSON; with the full-regex
        // strategy, CAS matches serviceId as a regular expression against the whole service URL.
        casRegisteredInfo.setMatchingStrategy(new HashMap<String, Object>(){{
            put("@class", "org.apereo.cas.services.FullRegexRegisteredServiceMatchingStrategy");
        }});
        casRegisteredInfo.setAccessStrategy(new HashMap<String, Object>() {{
            put("@class", "org.apereo.cas.services.DefaultRegisteredServiceAccessStrategy");
            put("enabled", casRegisteredInfo.getAccessStrategyEnable());
            put("ssoEnabled", casRegisteredInfo.getAccessStrategySsoEnable());
        }});
        String url = Constants.DOMAIN + ApiList.CAS_REGISTER_SERVICE.getValue();
        String resp = httpUtil.postJson(restTemplate, url, casRegisteredInfo, username, password);
        if(StrUtil.isNotEmpty(resp)) {
            throw new RuntimeException();
        }
        return Result.success();
    }

    /**
     * The caller's login type and employee id are taken from its token (Authorization
     * header), not from the request body, so stored credentials are used for their owner only.
     */
    private static void useCallerIdentity(TicketParam ticketParam) {
        // Takes the request from Spring's request context, so this works only on a thread serving
        // a web request; elsewhere currentRequestAttributes throws IllegalStateException.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        Claims claims = JwtUtils.checkJWT(request.getHeader("Authorization"));
        // A null result from checkJWT means the token was not accepted, and the request stops with
        // TOKEN_EXPIRE_ERROR.
        if (claims == null) {
            throw new ResultException(ResCode.TOKEN_EXPIRE_ERROR);
        }
        String loginType = (String) claims.get("loginType");
        ticketParam.setLoginType(loginType);
        // Only employee logins get an id: with loginType equal to the employee key and a token id
        // of "42", userId becomes 42, while any other type, admin included, gets null.
        ticketParam.setUserId(EnumStore.LOGIN_TYPE_EMP.getKey().equals(loginType) ? Integer.valueOf(claims.getId()) : null);
    }

    /**
     * 获取TGT（Ticket Granting Ticket，用于单点登录）
     * @param credential
     * @return
     */
    public Result getTGT(Credential credential) {
        // Credentials are posted as a form to the ticket endpoint, and the returned body is passed
        // back as the TGT without inspection.
        String url = Constants.DOMAIN + ApiList.CAS_GET_TGT_ST.getValue();
        String tgt = httpUtil.postForm(restTemplate, url, credential);
        return Result.success(tgt);
    }

    /**
     * 获取ST
     * @param ticketParam
     * @return
     */
    public Result getST(TicketParam ticketParam) {
        useCallerIdentity(ticketParam);
        String username = null, password = null;
        if(StrUtil.isNotEmpty(ticketParam.getLoginType()) && ticketParam.getLoginType().equals(EnumStore.LOGIN_TYPE_ADMIN.getKey())) {
            Optional<Admin> optional = adminDao.findById(1);  // admin id为固定值1
            if(optional.isPresent()) {
                Admin admin = optional.get();
                username = EnumStore.ADMIN_ACCOUNT_1.getKey();  // admin账号为固定字符串
                password = admin.getPassword();
            }
        }else{
            Optional<Employee> optional = employeeDao.findById(ticketParam.getUserId());
            if(!optional.isPresent()) {
                return Result.fail(ResCode.SYS_EMP_NOT_EXIST, "未查询到该用户");
            }
            Employee employee = optional.get();
            username = employee.getAccount();
            password = employee.getPassword();
        }
        String st = "";
            try {
            // The TGT is appended as the last path segment of the same endpoint that issues TGTs,
            // and the service URL goes in a form field.
            String url = Constants.DOMAIN + ApiList.CAS_GET_TGT_ST.getValue() + "/" + ticketParam.getTgt();
            st = httpUtil.postForm(restTemplate, url, new HashMap<Object, Object>() {{
                put("service", ticketParam.getService());
            }}, username, password);
        } catch (Exception e) {
            // Any failure of the call, such as a rejected or expired TGT, becomes INVALID_TGT
            // carrying the underlying message.
            throw new ResultException(ResCode.INVALID_TGT, e.getMessage());
        }
        return Result.success(st);
    }

    /**
     * 验证st
     * @param ticketParam
     * @return
     */
    public Result serviceValidate(TicketParam ticketParam) {
        String url = Constants.DOMAIN + ApiList.CAS_VALIDATE_ST.getValue() + "?service=" + ticketParam.getService() + "&ticket=" + ticketParam.getSt();
        String res = "";
        try {
            res = httpUtil.get(restTemplate, url, null);
        } catch (Exception e) {
            // A failed validation request is reported as INVALID_SERVICE_ID, and the original
            // exception is not passed on.
            throw new ResultException(ResCode.INVALID_SERVICE_ID);
        }
        // The raw validation reply is handed to XmlUtil, which builds the Result returned to the
        // caller.
        return XmlUtil.parseCasResponse(res);
    }

    /**
     * 查询服务点位数据
     * @param id
     * @return
     */
    public Result queryOriginById(int id) {
        String sql = "SELECT * FROM registered_services WHERE id = ?";
        RegisteredServices registeredServices = null;
        try {
            // BeanPropertyRowMapper copies columns into RegisteredServices properties by matching
            // names; queryForObject throws unless exactly one row matches.
            registeredServices = casJdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<RegisteredServices>(RegisteredServices.class),
                    new Object[]{id});
        } catch (Exception e) {
            // A missing id, for example 7 with no such row, is therefore reported as DB_ERROR, the
            // same as a connection failure.
            throw new ResultException(ResCode.DB_ERROR);
        }
        return Result.success(registeredServices);
    }

    /**
     * 删除服务点位数据
     * @param id
     * @return
     */
    public Result deleteOriginData(Integer id) {
        // A null id is treated as nothing to delete and reported as success.
        if(id == null) {
            return Result.success();
        }
        String sql = "DELETE FROM registered_services WHERE id = ?";
        try {
            // The affected-row count is ignored, so deleting an id that does not exist also
            // returns success.
            casJdbcTemplate.update(sql, new Object[]{id});
        } catch (Exception e) {
            throw new ResultException(ResCode.DB_ERROR);
        }
        return Result.success();
    }

    //---------------------------------------------  用于案例：提供给其它web服务调用（应用端） ---------------------------------------------

    /**
     * 请求服务票验证，校验通过返回用户相关信息
     * @param service： 服务id
     * @param st： 服务票（service ticket）
     * @return
     */
    public JSONObject exampleRequestValidate(String service, String st) {
        JSONObject res = new JSONObject();
        // A null or empty ticket is answered locally with code 1001, without any network call.
        if(st == null || "".equals(st)) {
            res.put("code", 1001);
            res.put("msg", "没有服务票据");
            return res;
        }
        String domain = "http://sso-demo.example:13449/javaapi";
        String url = domain + "/cas/serviceValidate";
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The keys match the service and st fields of TicketParam, so the remote
        // /cas/serviceValidate endpoint binds them from the JSON body.
        Map<Object, Object> map = new HashMap<Object, Object>() {{
            put("service", service);
            put("st", st);
        }};
        HttpEntity<Map<Object, Object>> entity = new HttpEntity<Map<Object, Object>>(map, headers);
        String response = restTemplate.postForObject(url, entity, String.class);
        return JSON.parseObject(response);
    }
}
