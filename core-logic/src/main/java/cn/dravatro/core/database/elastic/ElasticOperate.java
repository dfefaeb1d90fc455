/*
 * Wraps ElasticsearchClient calls for indexing, deleting and paging documents, turning checked
 * IOExceptions into UncheckedIOException so callers need no throws clause. Document ids move
 * between Java objects and Elasticsearch through an "id" bean property: idOf reads it before
 * indexing, and setId writes the hit id back after a search. Elasticsearch errors reach the caller
 * unchanged, except a missing index during a search.
 */
package cn.dravatro.core.database.elastic;

import cn.dravatro.core.database.elastic.params.ElasticCondition;
import cn.dravatro.core.database.elastic.params.ElasticParams;
import cn.dravatro.core.database.elastic.result.SearchResult;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.ElasticsearchException;
import co.elastic.clients.elasticsearch.core.IndexResponse;
import co.elastic.clients.elasticsearch.core.SearchResponse;
import co.elastic.clients.elasticsearch.core.search.Hit;
import co.elastic.clients.elasticsearch.core.search.TotalHits;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

/**
 * Document operations on Elasticsearch. IO errors are thrown as UncheckedIOException.
 */
@Component
public class ElasticOperate {

    private static final String ID = "id";

    @Resource
    private ElasticsearchClient client;

    /**
     * Indexes the document under its id; without one Elasticsearch assigns it.
     */
    public <T> IndexResponse createOrUpdateDocument(ElasticParams<T> params) {
        // An explicit id wins over the document's own; a non-string id property is turned into
        // text, so Long 42 is indexed as "42".
        String id = params.getId() != null ? params.getId() : idOf(params.getDoc());
        try {
            // Indexing at an existing id replaces the whole stored document.
            return client.index(i -> i.index(params.getIndex()).id(id).document(params.getDoc()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the result, e.g. "deleted" or "not_found"
     */
    public String deleteDocument(String index, String id) {
        try {
            return client.delete(d -> d.index(index).id(id)).result().jsonValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the number of deleted documents
     */
    public Long deleteAllDocumentsInIndex(String index) {
        try {
            // Removes the documents but keeps the index and its mappings.
            return client.deleteByQuery(d -> d.index(index).query(q -> q.matchAll(m -> m))).deleted();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return false when the index does not exist
     */
    public boolean deleteIndex(String index) {
        try {
            // Checking first lets a missing index answer false instead of failing.
            if (!client.indices().exists(e -> e.index(index)).value()) {
                return false;
            }
            return client.indices().delete(d -> d.index(index)).acknowledged();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * One page of all documents, each with its hit id in its id property. A missing index
     * gives an empty result.
     */
    public <T> SearchResult<T> searchDocuments(ElasticCondition<T> condition) {
        try {
            // from counts the skipped hits, so from 20 with size 10 returns hits 21 to 30;
            // condition.getClazz() is the class each source is read into.
            SearchResponse<T> resp = client.search(s -> s.index(condition.getIndex())
                    .from(condition.getFrom())
                    .size(condition.getSize())
                    .query(q -> q.matchAll(m -> m)), condition.getClazz());
            List<T> results = new ArrayList<>();
            for (Hit<T> hit : resp.hits().hits()) {
                T doc = hit.source();
                // Hits without a stored source are skipped, so a page can hold fewer documents
                // than size.
                if (doc != null) {
                    setId(doc, hit.id());
                    results.add(doc);
                }
            }
            TotalHits total = resp.hits().total();
            // When the response has no total, the number of returned documents is used.
            return new SearchResult<>(results, total == null ? results.size() : total.value());
        } catch (ElasticsearchException e) {
            // Status 404 means a missing index; every other Elasticsearch error is rethrown.
            if (e.status() == 404) {
                return new SearchResult<>(new ArrayList<>(), 0);
            }
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String idOf(Object doc) {
        if (doc == null) {
            return null;
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(doc);
        // A document without a readable id property leaves the id to Elasticsearch.
        if (!wrapper.isReadableProperty(ID)) {
            return null;
        }
        Object id = wrapper.getPropertyValue(ID);
        return id == null ? null : id.toString();
    }

    private static void setId(Object doc, String id) {
        BeanWrapperImpl wrapper = new BeanWrapperImpl(doc);
        if (wrapper.isWritableProperty(ID)) {
            try {
                // BeanWrapper converts the text id to the property's type, so "42" becomes 42 for
                // a Long id.
                wrapper.setPropertyValue(ID, id);
            } catch (RuntimeException e) {
                // an id property of another type keeps its stored value
            }
        }
    }
}
