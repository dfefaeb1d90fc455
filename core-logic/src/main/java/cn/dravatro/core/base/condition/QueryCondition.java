package cn.dravatro.core.base.condition;

import cn.dravatro.core.util.ObjectUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a query: {"baseCondition":{...},"entity":{...}}.
 */
@Data
@NoArgsConstructor
public class QueryCondition {

    private BaseCondition baseCondition = new BaseCondition();

    private Object entity = new LinkedHashMap<String, Object>();

    /**
     * A condition bean is turned into a map, as the services' query methods read a map.
     */
    public QueryCondition(BaseCondition baseCondition, Object entity) {
        this.baseCondition = baseCondition;
        this.entity = entity instanceof Map ? entity : ObjectUtil.transBean2Map(entity);
    }
}
