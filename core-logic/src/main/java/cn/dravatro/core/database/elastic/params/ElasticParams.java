package cn.dravatro.core.database.elastic.params;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A document to index; without an id the document's own id property is used.
 */
@Data
@NoArgsConstructor
public class ElasticParams<T> {

    private String index;

    private String id;

    private T doc;

    public ElasticParams(String index, T doc) {
        this.index = index;
        this.doc = doc;
    }
}
