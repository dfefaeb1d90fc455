/*
 * Builds a JPQL bulk UPDATE from a bean and runs it. It reads the key property, then gathers every
 * other non-null, non-collection attribute that the entity's metamodel declares. Because bulk
 * statements bypass the persistence context, the method flushes before the update and clears after
 * it. It returns the number of rows changed, or 0 when the key is null or nothing is set.
 */
package cn.dravatro.core.base.dao;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;
import jakarta.persistence.metamodel.Attribute;
import jakarta.persistence.metamodel.EntityType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.stereotype.Repository;

/**
 * Partial updates: one bulk statement writes every non-null property of the given entity to all
 * rows whose key property matches.
 */
@Repository
public class BaseDao {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * entityName is the JPA entity name, not the table name; keyField is a property name such as
     * id.
     */
    public int update(String entityName, Object entity, String keyField) {
        BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        Object key = bean.getPropertyValue(keyField);
        if (key == null) {
            return 0;
        }
        EntityType<?> type = entityManager.getMetamodel().getEntities().stream()
                .filter(e -> e.getName().equals(entityName)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown entity " + entityName));
        Map<String, Object> values = new LinkedHashMap<>();
        for (Attribute<?, ?> attribute : type.getAttributes()) {
            String name = attribute.getName();
            // Attributes the bean cannot read are skipped, so a VO or map-like bean carrying a
            // subset of properties still works.
            if (!name.equals(keyField) && !attribute.isCollection() && bean.isReadableProperty(name)) {
                Object value = bean.getPropertyValue(name);
                if (value != null) {
                    values.put(name, value);
                }
            }
        }
        if (values.isEmpty()) {
            return 0;
        }
        StringBuilder jpql = new StringBuilder("UPDATE ").append(entityName).append(" e SET ");
        values.keySet().forEach(name -> jpql.append("e.").append(name).append(" = :").append(name).append(", "));
        // Drops the trailing ", "; with values {code, uniqueTag} and key id this gives UPDATE Role
        // e SET e.code = :code, e.uniqueTag = :uniqueTag WHERE e.id = :baseDaoKey.
        jpql.setLength(jpql.length() - 2);
        jpql.append(" WHERE e.").append(keyField).append(" = :baseDaoKey");
        // Pending changes are written first so the bulk statement sees them.
        entityManager.flush();
        Query query = entityManager.createQuery(jpql.toString());
        values.forEach(query::setParameter);
        query.setParameter("baseDaoKey", key);
        // executeUpdate requires an active transaction, which this method does not open.
        int rows = query.executeUpdate();
        // Managed entities keep their pre-update values after a bulk update, so clearing detaches
        // all of them and callers must reload anything they still use.
        entityManager.clear();
        return rows;
    }
}
