/*
 * Query filter for SignInStatistics carrying a fixed pkg string; because pkg is final, Lombok
 * gives it a getter but no setter.
 */
package cn.dravatro.business.usercenter.signInStatistics.params;

import cn.dravatro.business.usercenter.signInStatistics.bean.SignInStatistics;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SignInStatisticsCondition extends SignInStatistics {

    private final String pkg = "user_sign_in_statistics";
}
