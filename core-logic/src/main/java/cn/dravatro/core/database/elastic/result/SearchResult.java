package cn.dravatro.core.database.elastic.result;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of documents and the total number of hits.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchResult<T> {

    private List<T> results = new ArrayList<>();

    private long total;
}
