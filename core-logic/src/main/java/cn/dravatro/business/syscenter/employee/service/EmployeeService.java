/*
 * Manages employee accounts: it creates and edits them from generic maps, deletes them, queries
 * them into EmployeeVO views, logs users in and changes passwords. Login first tries the admin
 * record through adminLogin. If that does not settle it, login looks up an employee with a
 * condition built by getLoginCondition and run through query, and on success attaches a JWT and a
 * Permission from getPermissions. New employees get their uuid, default account and stored
 * password forms from createEmpLogic; the encryptPassword form written there is what login,
 * modifyPassword and resetPassword compare or rewrite. Every public method runs in a transaction
 * that rolls back on any exception.
 */
package cn.dravatro.business.syscenter.employee.service;

import cn.dravatro.business.auth.cas.bean.Credential;
import cn.dravatro.business.auth.cas.service.CasService;
import cn.dravatro.business.syscenter.bizModule.dao.BizModuleDao;
import cn.dravatro.business.syscenter.employee.bean.Admin;
import cn.dravatro.business.syscenter.employee.bean.Employee;
import cn.dravatro.business.syscenter.employee.bean.EmployeeVO;
import cn.dravatro.business.syscenter.employee.dao.AdminDao;
import cn.dravatro.business.syscenter.employee.dao.EmployeeDao;
import cn.dravatro.business.syscenter.employee.params.EmpLoginData;
import cn.dravatro.business.syscenter.employee.params.EmployeeCondition;
import cn.dravatro.business.syscenter.employee.params.UpdatePwdParam;
import cn.dravatro.business.syscenter.menu.bean.Menu;
import cn.dravatro.business.syscenter.menu.dao.MenuDao;
import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;
import cn.dravatro.business.syscenter.rolesBtn.dao.RolesBtnDao;
import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;
import cn.dravatro.business.syscenter.rolesMenu.dao.RolesMenuDao;
import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;
import cn.dravatro.business.syscenter.rolesModule.dao.RolesModuleDao;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.constant.EnumStore;
import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.security.jwt.JwtUtils;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.CheckUtil;
import cn.dravatro.core.util.EncryptUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class EmployeeService {

    /**
     * Used only by update, which writes the copied fields with "id" as the key column.
     */
    @Resource
    private BaseDao baseDao;

    @Resource
    private EmployeeDao employeeDao;

    @Resource
    private AdminDao adminDao;

    @Resource
    private RolesMenuDao rolesMenuDao;

    @Resource
    private RolesModuleDao rolesModuleDao;

    @Resource
    private RolesBtnDao rolesBtnDao;

    @Resource
    private MenuDao menuDao;

    @Resource
    private BizModuleDao bizModuleDao;

    @Resource
    private CommonService commonService;

    @Resource
    private CasService casService;

    /**
     * 密码处理器
     */
    @Resource
    private PasswordEncoder passwordEncoder;

    /**
     * 账户编辑/新增
     */
    public Result save(EditReq in) {
        // The whole loop sits in one try, so a failure on any entity stops the batch and is
        // rethrown as a ResultException, which rolls back the employees already saved in this
        // call. An id with no stored row also fails here, through orElseThrow.
        try {

            List<Map<String, Object>> entities = in.getEntities();
            for (Map<String, Object> employeeVO : entities) {
                // With an id the stored employee is edited, so fields left out of the map keep their values.
                Employee employee = employeeVO.get("id") == null ? new Employee() : employeeDao.findById((Integer) employeeVO.get("id")).orElseThrow();
                // Map values overwrite the loaded or blank entity field by field, so the map
                // decides what is persisted.
                ObjectUtil.copyMapPropertiesToClass(employeeVO, employee);
                /**
                 * 如果没有ID，认为是新增
                 */
                if (employee.getId() == null) {
                    createEmpLogic(employee);
                }
                employeeDao.save(employee);
            }
        } catch (Exception e) {
            // The key taken from the exception message is matched against account, tel, email and
            // idNumber to give a specific duplicate message. Any other key is rethrown with the
            // raw message.
            String key = StrUtil.extractKeyFromErrorMessage(e.getMessage());
            if("account".equals(key)){
                throw new ResultException(ResCode.DB_ERROR, "账户信息已经存在,不能重复创建");
            } else if("tel".equals(key)){
                throw new ResultException(ResCode.DB_ERROR, "电话号码已经存在,不能重复创建");
            } else if("email".equals(key)){
                throw new ResultException(ResCode.DB_ERROR, "邮箱已经存在,不能重复创建");
            } else if("idNumber".equals(key)){
                throw new ResultException(ResCode.DB_ERROR, "证件号码已经存在,不能重复创建");
            } else {
                throw new ResultException(ResCode.DB_ERROR, e.getMessage());
            }
        }
        return Result.success();
    }

    /**
     * 账户编辑 直接更新,不走任何逻辑
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> employeeVO : entities) {
            // Unlike save, this does not load the stored row and never calls createEmpLogic, so
            // only what the map holds reaches baseDao.update and no password in it is hashed.
            Employee employee = new Employee();
            ObjectUtil.copyMapPropertiesToClass(employeeVO, employee);
            baseDao.update("Employee", employee, "id");
        }
        return Result.success();

    }

    /**
     * 账户删除
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> employeeVO : entities) {
            // The entity is built from the map alone, so the map must carry the id of the row to
            // delete.
            Employee employee = new Employee();
            ObjectUtil.copyMapPropertiesToClass(employeeVO, employee);
            employeeDao.delete(employee);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        // Wrapping the incoming map in an EmployeeCondition carries its pkg value "sys_employee"
        // into the query. setEntity replaces the caller's entity, so the QueryCondition passed in
        // is changed in place.
        EmployeeCondition employeeCondition = new EmployeeCondition();
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, employeeCondition);
        condition.setEntity(employeeCondition);

        //用于自定义返回的VO中的字段
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(employeeCondition);

        return commonService.queryVO(condition, EmployeeVO.class, voClassMap);
    }



    /**
     * 账户登录
     */
    public Result login(EmpLoginData empLoginData) {
        // adminLogin answers INCORRECT_PWD only when the account is an admin name and the password
        // is wrong. Any other failure, such as a non-admin name or a missing admin row, falls
        // through to the employee lookup. For example, account "alice" gets INCORRECT_ACCOUNT
        // there and is then searched among employees.
        Result adminLoginResult = adminLogin(empLoginData.getAccount(), empLoginData.getPassword());
        Integer resCode = adminLoginResult.getCode();
        if (resCode.equals(ResCode.INCORRECT_PWD.getKey())) {
            return adminLoginResult;
        } else if (resCode.equals(ResCode.SUCCESS.getKey())) {
            EmployeeVO employee = new EmployeeVO();
            employee.setToken((String) adminLoginResult.getRoot());
            employee.setAccount(empLoginData.getAccount());
            // Role "0" marks an admin login, and admin results carry no Permission; employee
            // logins get role "1" and a Permission.
            employee.setRole("0");
            return Result.success(employee);
        } else {
            EmployeeCondition employeeCondition = getLoginCondition(empLoginData.getAccount());
            QueryCondition condition = new QueryCondition(new BaseCondition(), employeeCondition);
            // query returns its matches as the Result root, which is cast to a list here. Only the
            // first match is used when several employees share the identifier.
            Result empQueryResult = this.query(condition);

            List<EmployeeVO> employeeVOS = (List<EmployeeVO>) empQueryResult.getRoot();
            EmployeeVO employeeVO = null;
            if (ArrayUtil.isNotEmpty(employeeVOS)) {
                employeeVO = employeeVOS.get(0);

                // The plain password is re-encoded with EncryptUtil and compared by string
                // equality with the stored encryptPassword, so that encoding must give the same
                // output for the same input.
                String currPwd = EncryptUtil.encode(empLoginData.getPassword());
                if (!currPwd.equals(employeeVO.getEncryptPassword())) {
                    return Result.fail(ResCode.INCORRECT_PWD);
                } else {
                    // The token carries the employee login type, the account and the numeric id as
                    // text.
                    String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_EMP.getKey(), employeeVO.getAccount(), employeeVO.getId().toString());
                    employeeVO.setToken(token);
                    employeeVO.setRole("1");

                    Permission permission = getPermissions(employeeVO);
                    employeeVO.setPermission(permission);

                }
                return Result.success(employeeVO);
            }
        }
        // Reached only when no employee matched, and it returns the same INCORRECT_PWD code as a
        // wrong password.
        return Result.fail(ResCode.INCORRECT_PWD, "用户名密码不正确");
    }

    /**
     * 账户登录(使用CAS)
     */
    public Result loginWithCas(EmpLoginData empLoginData) {
        // Plain login runs first, and a TGT is requested from casService only when it succeeds,
        // reusing the submitted password. If the TGT request fails, the login result is still
        // returned, just without a tgt.
        Result result = login(empLoginData);
        EmployeeVO employee=null;
        //登录成功,获取TGT
        if (result.getCode().equals(ResCode.SUCCESS.getKey())) {
            employee = (EmployeeVO) result.getRoot();
            Credential credential = new Credential(employee.getAccount(), empLoginData.getPassword());
            Result tgtResult = casService.getTGT(credential);
            if (tgtResult.getCode().equals(ResCode.SUCCESS.getKey())) {
                //将TGT放入employeeVO
                employee.setTgt(tgtResult.getRoot().toString());
                result.setRoot(employee);
            }
        }
        return result;
    }


    private Result adminLogin(String account, String password) {
        // Account names are compared case-insensitively against two fixed admin accounts, and both
        // share the admin row with id 1.
        if (!account.equalsIgnoreCase(EnumStore.ADMIN_ACCOUNT_1.getKey())
                && !account.equalsIgnoreCase(EnumStore.ADMIN_ACCOUNT_2.getKey())) {
            return Result.fail(ResCode.INCORRECT_ACCOUNT);
        }

        Optional<Admin> optional = adminDao.findById(1);
        if (optional.isEmpty()) {
            return Result.fail(ResCode.SYS_EMP_NOT_EXIST, "管理员账户不存在");
        }

        Admin admin = optional.get();
        if (!passwordEncoder.matches(password, admin.getPassword())) {
            return Result.fail(ResCode.INCORRECT_PWD);
        }

        // The admin token uses subject id "1", matching the row read above.
        String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_ADMIN.getKey(), account, "1");
        return Result.success(token);
    }

    /**
     * 根据登录名类型(手机号/邮箱/证件号/账户)构建查询条件
     *
     * @param loginName
     */
    private EmployeeCondition getLoginCondition(String loginName) {
        EmployeeCondition condition = new EmployeeCondition();
        // Checks run in the order phone, email, ID card, so a string that passes an earlier check
        // never reaches a later one. A name that passes none is treated as an account.
        if (CheckUtil.isValidPhoneNumber(loginName)) {
            condition.setTel(loginName);
        } else if (CheckUtil.isValidEmail(loginName)) {
            condition.setEmail(loginName);
        } else if (CheckUtil.isValidIDCard(loginName)) {
            condition.setIdNumber(loginName);
        } else {
            condition.setAccount(loginName);
        }
        return condition;
    }


    /**
     * 组装员工信息
     * UUID
     * ACCOUNT
     * 密码加密,security加密
     */
    private void createEmpLogic(Employee employee) {
        String uuid = StrUtil.uuid32();
        // Each new employee gets a fresh 32-character uuid; edits never reach this method, so the
        // uuid is set once.
        employee.setUuid(uuid);
        /**
         * 这里是新增逻辑，没有传入账户时使用手机号码
         */
        if (StrUtil.isEmpty(employee.getAccount())) {
            // With no account given, the telephone becomes the account, so a new employee with
            // neither keeps that empty value.
            employee.setAccount(employee.getTel());
        }

        String password = employee.getPassword();
        if (StrUtil.isEmpty(password)) {
            // An empty password is replaced by the default before any stored form is built, so
            // every new employee can log in.
            password = EnumStore.EMP_DEFAULT_PASSWORD.getKey();
        }
        // The same PasswordEncoder hash fills both password and securityPassword, while
        // encryptPassword holds the EncryptUtil form that login compares.
        String securityPassword = passwordEncoder.encode(password);
        employee.setPassword(securityPassword);
        employee.setSecurityPassword(securityPassword);
        employee.setEncryptPassword(EncryptUtil.encode(password));

    }


    /**
     * 填充员工权限 包括 菜单/菜单按钮/模块/模块按钮
     * 数据基于角色获取
     * 如果角色不存在则不装载任何模块/菜单
     * RolesMenuDao
     * RolesModuleDao
     * RolesBtnDao
     * MenuDao
     */
    private Permission getPermissions(EmployeeVO employeeVO) {
        // With no role code, the returned Permission keeps all four lists null, since none of them
        // is set.
        String roleCode = employeeVO.getRoleCode();
        Permission permission = new Permission();
        //如果账户分配了角色
        if (StrUtil.isNotEmpty(roleCode)) {
            // 1.获取角色对应的CODE(需要按钮的需要按钮Code和菜单Code)
            List<RolesMenu> rolesMenus = rolesMenuDao.findByRoleCode(roleCode);
            List<String> menuCodes = new ArrayList<>();
            for (RolesMenu rolesMenu : rolesMenus) {
                // Rows whose permission is "0" are skipped; any other value grants the menu code.
                if (rolesMenu.getPermission().equals("0")) {
                    continue;
                }
                menuCodes.add(rolesMenu.getMenuCode());
            }
            List<Menu> menuList = menuDao.findByCodeIn(menuCodes);
            List<String> menus = new ArrayList<>();
            List<String> buttons = new ArrayList<>();
            for (Menu menu : menuList) {
                // For example, granted menu codes A and B, where A has menuType "1" and B has "0",
                // give buttons [A] and menus [B].
                if (menu.getMenuType().equals("1")) {
                    buttons.add(menu.getCode());
                } else {
                    menus.add(menu.getCode());
                }
            }

            // Module and client-button grants follow the same rule of skipping "0", but are kept
            // as raw codes without a second lookup.
            List<RolesModule> rolesModules = rolesModuleDao.findByRoleCode(roleCode);
            List<String> moduleCodes = new ArrayList<>();
            for (RolesModule rolesModule : rolesModules) {
                if (rolesModule.getPermission().equals("0")) {
                    continue;
                }
                moduleCodes.add(rolesModule.getModuleCode());
            }

            List<RolesBtn> rolesBtns = rolesBtnDao.findByRoleCode(roleCode);
            List<String> clientBtnCodes = new ArrayList<>();
            for (RolesBtn rolesBtn : rolesBtns) {
                if (rolesBtn.getPermission().equals("0")) {
                    continue;
                }
                clientBtnCodes.add(rolesBtn.getBtnCode());
            }

            permission.setMenus(menus);
            permission.setButtons(buttons);
            permission.setModules(moduleCodes);
            permission.setSubSysBtns(clientBtnCodes);
        }

        return permission;
    }

    /**
     * 修改密码
     *
     * @param updatePwdParam
     */
    public Result modifyPassword(UpdatePwdParam updatePwdParam) {
        Optional<Employee> optional = employeeDao.findById(updatePwdParam.getEmpId());
        if(optional.isEmpty()) {
            return Result.fail(ResCode.NOT_EXIST, "该员工不存在");
        }

        Employee employee = optional.get();
        String encryptOldPwd = EncryptUtil.encode(updatePwdParam.getOldPassword());
        // The old password must match the stored encryptPassword by the same equality that login
        // uses. On success, encryptPassword and password are both rewritten from the new plain
        // text.
        if(!encryptOldPwd.equals(employee.getEncryptPassword())) {
            return Result.fail(ResCode.INCORRECT_PWD);
        }

        String encryptNewPwd = EncryptUtil.encode(updatePwdParam.getNewPassword());
        employee.setEncryptPassword(encryptNewPwd);
        employee.setPassword(passwordEncoder.encode(updatePwdParam.getNewPassword()));

        employeeDao.save(employee);
        return Result.success();
    }

    /**
     * 重置密码
     *
     * @param updatePwdParam
     */
    public Result resetPassword(UpdatePwdParam updatePwdParam) {
        Optional<Employee> optional = employeeDao.findById(updatePwdParam.getEmpId());
        if(optional.isEmpty()) {
            return Result.fail(ResCode.NOT_EXIST, "该员工不存在");
        }

        Employee employee = optional.get();

        // No old password is checked here. encryptPassword and password are both set from the
        // default employee password that createEmpLogic also uses.
        String encryptNewPwd = EncryptUtil.encode(EnumStore.EMP_DEFAULT_PASSWORD.getKey());
        employee.setEncryptPassword(encryptNewPwd);
        employee.setPassword(passwordEncoder.encode(EnumStore.EMP_DEFAULT_PASSWORD.getKey()));

        employeeDao.save(employee);
        return Result.success();
    }
}
