/*
 * Manages user accounts: generic create, update, delete and query over entity maps, plus
 * phone-based registration and login by password or SMS code, WeChat phone login, openid binding
 * and password changes. Each login path finds users by telephone number, takes the first match,
 * signs a JWT from the login type, account and uuid, and copies the user into a UserVO carrying
 * that token. SMS checks read a code stored in Redis under a key derived from the number.
 * tpUserAction attaches an existing third-party payment user or, for the huifu platform, creates
 * one.
 */
package cn.dravatro.business.usercenter.user.service;

import cn.binarywang.wx.miniapp.bean.WxMaPhoneNumberInfo;
import cn.dravatro.business.usercenter.user.bean.User;
import cn.dravatro.business.usercenter.user.bean.UserVO;
import cn.dravatro.business.usercenter.user.dao.UserDao;
import cn.dravatro.business.usercenter.user.params.UserCondition;
import cn.dravatro.business.usercenter.user.params.UserSubmit;
import cn.dravatro.business.usercenter.userExtend.bean.UserExtend;
import cn.dravatro.business.usercenter.userExtend.dao.UserExtendDao;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.constant.EnumStore;
import cn.dravatro.core.database.redis.RedisOperate;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.security.jwt.JwtUtils;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.EncryptUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;
import cn.dravatro.thirdPart.tencent.wx.WXUser;
import cn.dravatro.thirdPart.tencent.wx.miniapp.WxMiniAction;
import cn.dravatro.thirdPart.tencent.wx.miniapp.WxRegisterInfo;
import cn.dravatro.thirdPart.tencent.wx.mp.WxMpAction;
import cn.dravatro.thirdPart.tencent.wx.mp.WxMpConfiguration;
import cn.dravatro.thirdPart.user.bean.ThirdPartyUser;
import cn.dravatro.thirdPart.user.dao.ThirdPartyUserDao;
import cn.dravatro.thirdPart.user.service.TpUserService;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring wraps each public method in one transaction rolled back on any Exception, so a user saved
 * in registry or getPhoneLogin is undone if a later step such as tpUserAction throws.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class UserService {

    /**
     * Supplies the official-account appid and secret that getWxOpenId passes to WxMpAction.
     */
    @Resource
    private WxMpConfiguration wxMpConfiguration;
    @Resource
    private UserDao userDao;

    /**
     * Generic DAO used only by update, which names the table "User" and the key column "id".
     */
    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    @Resource
    private ThirdPartyUserDao thirdPartyUserDao;

    @Resource
    private TpUserService tpUserService;

    @Resource
    private UserExtendDao userExtendDao;

    /**
     * Builds one new User per entity map and persists it; the whole batch shares the class-level
     * transaction.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> userVO : entities) {
            User user = new User();
            // The User was constructed on the line above, so its id is unset here and each entity
            // gets a fresh uuid before the map's properties are copied onto it.
            if (null == user.getId()) {
                user.setUuid(StrUtil.uuid32());
            }
            ObjectUtil.copyMapPropertiesToClass(userVO, user);
            userDao.save(user);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> userVO : entities) {
            User user = new User();
            ObjectUtil.copyMapPropertiesToClass(userVO, user);
            // The row is located by the id copied from the map, so each entity map must carry its
            // id.
            baseDao.update("User", user, "id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> userVO : entities) {
            User user = new User();
            ObjectUtil.copyMapPropertiesToClass(userVO, user);
            userDao.delete(user);
        }
        return Result.success();
    }

    /**
     * Replaces the raw entity map with a typed UserCondition before delegating, so
     * commonService.queryVO receives a condition object and a VO class map derived from it, and
     * maps results into UserVO.
     */
    public Result query(QueryCondition condition) {
        UserCondition userCondition = new UserCondition();
        Map<String, Object> entity = (Map) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, userCondition);
        condition.setEntity(userCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(userCondition);
        return commonService.queryVO(condition, UserVO.class, voClassMap);
    }

    /**
     * Decrypts the phone number from a mini-program request, reuses the first user with that
     * number or creates one whose account is the number, then returns a UserVO with a JWT and the
     * third-party payment user.
     */
    public Result getPhoneLogin(WxRegisterInfo info) {
        WxMaPhoneNumberInfo phoneNumberInfo = WxMiniAction.phone(info);
        List<User> users = userDao.findByTel(phoneNumberInfo.getPhoneNumber());
        User user = null;
        if (ArrayUtil.isEmpty(users)) {
            user = new User(phoneNumberInfo.getPhoneNumber());
            user.setAccount(phoneNumberInfo.getPhoneNumber());
            user.setUuid(StrUtil.uuid32());
            // 默认设置一个唯一标识
            user.setUniqueTag(StrUtil.uuid32());
            userDao.save(user);
        } else {
            user = users.get(0);
        }
        String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_USER.getKey(), user.getAccount(), user.getUuid());
        UserVO userVO = new UserVO();
        BeanUtils.copyProperties(user, userVO);
        userVO.setToken(token);
        // Runs after the save, so a new user is persisted before a payment user is looked up or
        // created for its id.
        ThirdPartyUser tpUser = tpUserAction(user.getId());
        userVO.setThirdPartyUser(tpUser);
        return Result.success(userVO);
    }

    /**
     * Registers a new phone number: fails with USER_EXIST if any user already has it, requires a
     * matching SMS code in every case, and stores an encoded password only when loginType is "0".
     * The saved user gets a uuid, account and tel equal to the number and a random uniqueTag; the
     * returned UserVO carries a JWT but, unlike the login methods, no third-party user.
     */
    public Result registry(UserSubmit userSubmit) {
        List<User> users = userDao.findByTel(userSubmit.getTel());
        User user = new User();
        UserVO userVO = new UserVO();
        if (ArrayUtil.isEmpty(users)) {
            if ("0".equals(userSubmit.getLoginType())) {
                // 用户名密码方式注册
                String password = EncryptUtil.encode(userSubmit.getPwd());
                user.setPassword(password);
            }
            // 验证码方式注册; a password registration proves the number with the code too
            Result smsResult = checkSmsCode(userSubmit.getTel(), userSubmit.getSmsCode());
            // Returning here leaves nothing saved, even though a password may already be set on
            // the unsaved user.
            if (!smsResult.getCode().equals(ResCode.SUCCESS.getKey())) {
                return smsResult;
            }

            user.setUuid(StrUtil.uuid32());
            user.setAccount(userSubmit.getTel());
            user.setTel(userSubmit.getTel());
            user.setUniqueTag(StrUtil.uuid32());
            userDao.save(user);

            // Called for its side effect of linking or creating the payment-platform user; the
            // returned value is discarded.
            tpUserAction(user.getId());

            String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_USER.getKey(), user.getAccount(), user.getUuid());
            BeanUtils.copyProperties(user, userVO);
            userVO.setToken(token);
        } else {
            return Result.fail(ResCode.USER_EXIST, "该手机号码已被注册");
        }
        return Result.success(userVO);
    }

    /**
     * Delegates wholly to registry when the number is unknown, which repeats the lookup and
     * applies its own rules; otherwise verifies the existing user. loginType "1" selects the SMS
     * code, and any other value, including null, selects the password.
     */
    public Result loginOrRegistry(UserSubmit userSubmit) {
        User user = null;
        List<User> users = userDao.findByTel(userSubmit.getTel());
        if (ArrayUtil.isEmpty(users)) {
            return registry(userSubmit);
        } else {
            user = users.get(0);

            if ("1".equals(userSubmit.getLoginType())) {
                //验证码登录
                Result smsResult = checkSmsCode(user.getTel(), userSubmit.getSmsCode());
                if (!smsResult.getCode().equals(ResCode.SUCCESS.getKey())) {
                    return smsResult;
                }
            } else {
                //用户名密码登录
                String originPwd = user.getPassword();
                String pwd = userSubmit.getPwd();
                String requestPwd = EncryptUtil.encode(pwd);
                // Passwords are compared in encoded form: the request password is encoded and must
                // equal the stored value, and a stored null never equals it.
                if (!(requestPwd.equals(originPwd))) {
                    return Result.fail(ResCode.INCORRECT_PWD, "用户名密码不正确");
                }
            }
        }
        String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_USER.getKey(), user.getAccount(), user.getUuid());
        UserVO userVO = new UserVO();
        BeanUtils.copyProperties(user, userVO);
        userVO.setToken(token);
        ThirdPartyUser tpUser = tpUserAction(user.getId());
        userVO.setThirdPartyUser(tpUser);

        return Result.success(userVO);
    }

    /**
     * Exchanges the mini-program login code for a WeChat user and, if a user with the given userId
     * exists, stores the openid on it; the WeChat user is returned whether or not a user was
     * found.
     */
    public Result wxLogin(WxRegisterInfo registerInfo) {
        WXUser wxUser = WxMiniAction.login(registerInfo.getCode());
        Integer userId = registerInfo.getUserId();
        Optional<User> userOptional = userDao.findById(userId);
        if (userOptional.isPresent()) {
            User user = userOptional.get();
            assert wxUser != null;
            user.setWxOpenId(wxUser.getOpenId());
            userDao.save(user);
        }
        return Result.success(wxUser);
    }

    /**
     * Binds a WeChat openid to the request's user id by saving a new UserExtend row, refusing with
     * USER_EXIST when that openid is already bound for the same type.
     */
    public Result bindOpenId(UserSubmit userSubmit) {
        String type = userSubmit.getOpenIdType();
        String code = userSubmit.getWxCode();
        String openId = getWxOpenId(type, code);
        Boolean existsFlag = false;
        // A type other than "mp" or "wxMiniApp" skips the duplicate check, leaving existsFlag
        // false.
        if ("mp".equals(type)) {
            existsFlag = userExtendDao.existsByWxMpOpenid(openId);
        } else if ("wxMiniApp".equals(type)) {
            existsFlag = userExtendDao.existsByWxMiniOpenid(openId);
        }
        if (existsFlag) {
            return Result.fail(ResCode.USER_EXIST, "该openId已经绑定了用户");
        }
        UserExtend userExtend = new UserExtend();
        userExtend.setUserId(userSubmit.getId());
        // Any type but "wxMiniApp" is stored in the official-account openid field.
        if ("wxMiniApp".equals(type)) {
            userExtend.setWxMiniOpenid(openId);
        } else {
            userExtend.setWxMpOpenid(openId);
        }
        userExtendDao.save(userExtend);
        return Result.success();
    }


    /**
     * Same verification and response as loginOrRegistry, but an unknown number returns
     * USER_NOT_EXIST instead of registering.
     */
    public Result login(UserSubmit userSubmit) {
        User user = null;
        List<User> users = userDao.findByTel(userSubmit.getTel());
        if (ArrayUtil.isEmpty(users)) {
            return Result.fail(ResCode.USER_NOT_EXIST);
        } else {
            user = users.get(0);

            if ("1".equals(userSubmit.getLoginType())) {
                Result smsResult = checkSmsCode(user.getTel(), userSubmit.getSmsCode());
                if (!smsResult.getCode().equals(ResCode.SUCCESS.getKey())) {
                    return smsResult;
                }
            } else {
                String originPwd = user.getPassword();
                String pwd = userSubmit.getPwd();
                String requestPwd = EncryptUtil.encode(pwd);
                if (!(requestPwd.equals(originPwd))) {
                    return Result.fail(ResCode.INCORRECT_PWD, "用户名密码不正确");
                }
            }
        }
        String token = JwtUtils.createToken(EnumStore.LOGIN_TYPE_USER.getKey(), user.getAccount(), user.getUuid());
        UserVO userVO = new UserVO();
        BeanUtils.copyProperties(user, userVO);
        userVO.setToken(token);
        ThirdPartyUser tpUser = tpUserAction(user.getId());
        userVO.setThirdPartyUser(tpUser);
        return Result.success(userVO);
    }

    /**
     * Changes the password of the first user with the given tel. An account that already has a
     * password must supply the old one, matched in encoded form; an account without one proves the
     * number with the SMS code instead. The new password is then encoded and saved.
     */
    public Result modifyPassword(UserSubmit userSubmit) {
        List<User> users = userDao.findByTel(userSubmit.getTel());
        if (ArrayUtil.isEmpty(users)) {
            return Result.fail(ResCode.USER_NOT_EXIST);
        }
        User user = users.get(0);
        if (StrUtil.isNotEmpty(user.getPassword())) {
            String oldPwd = EncryptUtil.encode(userSubmit.getOldPwd());
            if (!oldPwd.equals(user.getPassword())) {
                return Result.fail(ResCode.INCORRECT_PWD);
            }
        } else {
            // 没有密码的账户(验证码/手机号登录)以验证码证明手机号
            Result smsResult = checkSmsCode(user.getTel(), userSubmit.getSmsCode());
            if (!smsResult.getCode().equals(ResCode.SUCCESS.getKey())) {
                return smsResult;
            }
        }
        String newPwd = EncryptUtil.encode(userSubmit.getPwd());
        user.setPassword(newPwd);
        userDao.save(user);
        return Result.success();
    }

    /**
     * Compares the submitted code with the one stored in Redis under "SMS_SENT_" plus the number;
     * a missing key fails just like a mismatch. Callers test the returned code against SUCCESS and
     * hand a failure straight back.
     */
    private Result checkSmsCode(String tel, String code) {
        String key = "SMS_SENT_" + tel;
        String storeCode = RedisOperate.getValue(key);
        if (storeCode == null || !storeCode.equals(code)) {
            return Result.fail(ResCode.SMS_CODE_INCORRECT); //验证码错误
        }
        return Result.success();
    }

    /**
     * Returns the first third-party user linked to userId. When none exists it creates one through
     * createAdapayUser only if PAYMENT_PLATFORM is "huifu" in any letter case, and otherwise
     * returns null, which callers put on the UserVO as is.
     */
    private ThirdPartyUser tpUserAction(Integer userId) {
        ThirdPartyUser tpUser = null;
        List<ThirdPartyUser> tpUsers = thirdPartyUserDao.findByUserId(userId);
        if (ArrayUtil.isNotEmpty(tpUsers)) {
            return tpUsers.get(0);
        }
        if (Constants.PAYMENT_PLATFORM.equalsIgnoreCase("huifu")) {
            tpUser = tpUserService.createAdapayUser(userId);
        }
        return tpUser;
    }

    /**
     * Only "mp" fetches an openid, using the configured appid and secret; every other type leaves
     * it null, and a null type makes the switch throw NullPointerException.
     */
    private String getWxOpenId(String type, String code) {
        String openId = null;
        switch (type) {
            case "mp":
                openId = WxMpAction.getOpenId(code, wxMpConfiguration.getAppid(), wxMpConfiguration.getSecret());
                break;
            case "wxMiniApp":
                break;
            default:
                break;
        }
        return openId;
    }

}
