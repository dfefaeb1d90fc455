package cn.dravatro.core.database.elastic.params;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A match-all search of an index, one page of from/size.
 */
@Data
@NoArgsConstructor
public class ElasticCondition<T> {

    private String index;

    private Class<T> clazz;

    private Integer from = 0;

    private Integer size = 10;

    public ElasticCondition(String index, Class<T> clazz) {
        this.index = index;
        this.clazz = clazz;
    }
}
