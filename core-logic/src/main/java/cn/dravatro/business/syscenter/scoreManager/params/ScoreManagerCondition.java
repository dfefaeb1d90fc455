/*
 * Query filter for ScoreManager; its pkg matches the entity's table name.
 */
package cn.dravatro.business.syscenter.scoreManager.params;

import cn.dravatro.business.syscenter.scoreManager.bean.ScoreManager;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScoreManagerCondition extends ScoreManager {
    private final String pkg = "sys_score_manager";
}
