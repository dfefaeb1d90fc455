/*
 * Handles sign-in records through batch create, update and delete built from entity maps, a typed
 * VO query, and the daily sign-in flow. signIn looks up the user, stamps the current time, uses
 * checkSign to refuse a second sign-in that day, and saves the row. On a Sunday it also adds a
 * configured point bonus when the user has at least seven rows from Monday through that Sunday.
 * Every public method runs in one transaction that rolls back on any exception.
 */
package cn.dravatro.business.usercenter.signIn.service;

import cn.dravatro.business.syscenter.commonSetting.bean.CommonSetting;
import cn.dravatro.business.syscenter.commonSetting.service.CommonSettingService;
import cn.dravatro.business.usercenter.signIn.bean.SignIn;
import cn.dravatro.business.usercenter.signIn.bean.SignInVO;
import cn.dravatro.business.usercenter.signIn.dao.SignInDao;
import cn.dravatro.business.usercenter.signIn.params.SignInCondition;
import cn.dravatro.business.usercenter.user.bean.User;
import cn.dravatro.business.usercenter.user.dao.UserDao;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.DateUtil;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @describe 签到表-处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SignInService {

    @Resource
    private SignInDao signInDao;
    @Resource
    private BaseDao baseDao;
    @Resource
    private CommonService commonService;
    @Resource
    private CommonSettingService commonSettingService;
    @Resource
    private UserDao userDao;


    /**
     * Each map is copied onto a fresh SignIn and saved in turn. A failure on a later entity rolls
     * back the earlier saves too.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> signInVO : entities) {
            SignIn signIn = new SignIn();
            ObjectUtil.copyMapPropertiesToClass(signInVO, signIn);
            signInDao.save(signIn);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> signInVO : entities) {
            SignIn signIn = new SignIn();
            ObjectUtil.copyMapPropertiesToClass(signInVO, signIn);
            // Unlike save, update goes through the generic BaseDao, which is addressed by the
            // entity's simple name and keyed on the id property.
            baseDao.update(SignIn.class.getSimpleName(), signIn, "id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> signInVO : entities) {
            SignIn signIn = new SignIn();
            ObjectUtil.copyMapPropertiesToClass(signInVO, signIn);
            // Each map needs its id. Spring Data's delete treats an entity without an id as new
            // and removes nothing for it.
            signInDao.delete(signIn);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        SignInCondition signInCondition = new SignInCondition();
        // The cast assumes the entity was deserialized from JSON as a map. It is then replaced by
        // a typed SignInCondition, so the generic VO query sees SignIn fields and the pkg value.
        Map<String, Object> entity = (Map<String, Object>)condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, signInCondition);
        condition.setEntity(signInCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(signInCondition);

        return commonService.queryVO(condition,SignInVO.class, voClassMap);
    }

    /**
     * @desc 签到
     * @param signIn 签到参数
     * @return 结果
     */
    public Result signIn(SignIn signIn) {
        // An unknown user returns NOT_EXIST before anything is saved. A null userId makes findById
        // throw, which rolls back the call.
        Optional<User> userOptional = userDao.findById(signIn.getUserId());
        if(userOptional.isEmpty()){
            return Result.fail(ResCode.NOT_EXIST, "未找到对应用户");
        }
        User user = userOptional.get();

        // Setting the date here makes checkSign below test today, and the saved row carries server
        // time rather than client time.
        signIn.setSignDate(new Timestamp(System.currentTimeMillis()));
        // 每天只签到一次
        if (!((List<SignIn>) checkSign(signIn).getRoot()).isEmpty()) {
            // A non-empty list from checkSign means the user already has a row today, so nothing
            // is saved.
            return Result.fail(ResCode.ALREADY_EXIST, "今日已签到");
        }
        signInDao.save(signIn);

        // Calendar.getInstance uses the JVM default time zone, the same zone used for the week
        // bounds below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        boolean isSunday = dayOfWeek == Calendar.SUNDAY;

        if(isSunday){
            LocalDate localSundayDate = new Date(System.currentTimeMillis()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // The range runs from Monday at 00:00 to Sunday at the last nanosecond of the day,
            // both in the system zone.
            LocalDate mondayDate = localSundayDate.minusDays(6);
            Timestamp mondayTimestamp = Timestamp.from(mondayDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
            Timestamp sundayTimestamp = getEndOfDayTimestamp(localSundayDate);
            List<SignIn> signInList = signInDao.queryWeekData(mondayTimestamp, sundayTimestamp, signIn.getUserId());
            // This counts rows, not distinct days. With one sign-in per day enforced above, seven
            // rows means every day from Monday to today, including the row just saved.
            if(signInList.size() >= 7){
                CommonSetting commonSetting = commonSettingService.queryBySingleTag("1EDW8CSHU8");
                // A non-numeric setting value throws NumberFormatException, which rolls back the
                // whole sign-in, including the saved row.
                int point = Integer.parseInt(commonSetting.getValue());
                // A null balance counts as zero, so null plus a bonus of 10 gives 10.
                int currPoint = user.getPoint() == null ? 0 : user.getPoint();
                user.setPoint(currPoint + point);
                userDao.save(user);
            }
        }

        return Result.success();
    }

    /**
     * @desc 检查签到
     * @param signIn 签到
     * @return 检查结果
     */
    public Result checkSign(SignIn signIn) {
        // The check defaults to today as yyyy-MM-dd, and a signDate on the request overrides it so
        // any day can be checked.
        String dayStr = DateUtil.dateToString(new Date(), "yyyy-MM-dd");
        if(signIn.getSignDate() != null){
            dayStr = DateUtil.timestampToString(signIn.getSignDate(), "yyyy-MM-dd");
        }

        // Passes the day bounds that DateUtil builds from the string. The derived Between finder
        // includes both ends.
        List<SignIn> signInList = signInDao.findBySignDateBetweenAndUserId(DateUtil.getDayStartTime(dayStr),
                DateUtil.getDayEndTime(dayStr),
                signIn.getUserId());

        // This always succeeds, so callers decide by whether the list is empty.
        return Result.success(signInList);
    }

    /**
     * LocalTime.MAX makes this the last nanosecond of the day, later than 23:59:59.000, so
     * sign-ins in the final second are still counted.
     */
    private static Timestamp getEndOfDayTimestamp(LocalDate date) {
        // 创建表示当天23:59:59的LocalDateTime
        LocalDateTime endOfDay = date.atTime(LocalTime.MAX);
        // 转换为Timestamp
        return Timestamp.from(endOfDay.atZone(ZoneId.systemDefault()).toInstant());
    }
}
