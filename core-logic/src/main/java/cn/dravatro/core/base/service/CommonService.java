/*
 * Builds one SELECT over the table named by the condition's pkg entry, binds every other usable
 * entry as a WHERE filter, and then runs one extra query per voClassMap entry to attach related
 * rows to the mapped VOs. columnsOf gates every table name: a name goes into SQL only after it
 * matches the identifier pattern and has columns in the current schema. The same column set
 * decides which filters and sort columns are kept. The table configuration rows, keyed by property
 * name, pick each filter's column, whether it is skipped, and whether it is an IN list.
 */
package cn.dravatro.core.base.service;

import cn.dravatro.common.generateCode.GenUtils;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.CommonRepository;
import cn.dravatro.core.base.tableConf.bean.TableConf;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.ResolvableType;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.ReflectionUtils;

/**
 * Queries of any table into its VO class. The table is the condition's pkg; every other non-null
 * property filters its column, as the table configuration says; the pkg_* entries fill related
 * rows into the VO.
 */
@Service
public class CommonService {

    /**
     * Letters, digits and underscores only; a table name with any other character gets no columns
     * and is rejected before it reaches SQL.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z0-9_]+");

    /**
     * Suffix of a voClassMap key that asks for the parent row; it is cut off to find the VO field,
     * so "dept_father" fills the field "dept".
     */
    private static final String FATHER = "_father";

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Resource
    private CommonRepository commonRepository;

    @SuppressWarnings("unchecked")
    public <T> Result queryVO(QueryCondition condition, Class<T> voClass, Map<String, Object> voClassMap) {
        Object entity = condition.getEntity();
        // A Map entity is used as it is; any other entity is turned into a property map, and its
        // null properties are later skipped as filters.
        Map<String, Object> filters = entity instanceof Map ? (Map<String, Object>) entity : ObjectUtil.transBean2Map(entity);
        Object pkgValue = filters.get("pkg");
        String pkg = pkgValue == null ? null : pkgValue.toString();
        Set<String> columns = columnsOf(pkg);
        // No columns means there is no such table, or pkg is null or ill-formed, so the query
        // stops with NOT_EXIST.
        if (columns.isEmpty()) {
            return Result.fail(ResCode.NOT_EXIST);
        }
        Map<String, TableConf> confs = new HashMap<>();
        // Configuration rows are keyed by property name, the same name the filter map uses; a
        // later row with the same name replaces an earlier one.
        for (TableConf conf : commonRepository.queryTableConf(pkg)) {
            confs.put(conf.getColumnOrmName(), conf);
        }
        List<String> where = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            String name = filter.getKey();
            Object value = filter.getValue();
            // The table name and the pkg_ entries are not columns, and a null or blank value means
            // no filter.
            if (name.equals("pkg") || name.startsWith("pkg_") || value == null || value.toString().isBlank()) {
                continue;
            }
            TableConf conf = confs.get(name);
            String column = columnOf(name, conf);
            // A filter whose column the table lacks, or whose sqlIgnore is "1", drops out without
            // error; because columnsOf lowercases names, only a lowercase column name can match.
            if (!columns.contains(column) || (conf != null && "1".equals(conf.getSqlIgnore()))) {
                continue;
            }
            if (conf != null && "IN".equalsIgnoreCase(conf.getSqlSpellMode())) {
                // IN mode splits the value on commas, trims each part and drops empty parts, so
                // "3, 5,,7" gives `col` IN (?,?,?) bound to "3", "5" and "7" as strings.
                List<String> values = Arrays.stream(value.toString().split(",")).map(String::trim)
                        .filter(v -> !v.isEmpty()).toList();
                where.add("`" + column + "` IN (" + String.join(",", Collections.nCopies(values.size(), "?")) + ")");
                args.addAll(values);
            } else {
                where.add("`" + column + "` = ?");
                // Any other mode is an equality test bound to the value as given.
                args.add(value);
            }
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(pkg).append('`');
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", where));
        }
        sql.append(orderBy(condition.getBaseCondition(), columns, confs));
        // BeanPropertyRowMapper fills the VO properties whose names match result columns; columns
        // with no matching property are ignored.
        List<T> rows = jdbcTemplate.query(sql.toString(), BeanPropertyRowMapper.newInstance(voClass), args.toArray());
        if (voClassMap != null) {
            // Each entry runs one more query and fills the rows in place, so the rows already hold
            // their relations when the Result is built.
            voClassMap.forEach((key, table) -> fillRelation(pkg, rows, voClass, key, String.valueOf(table)));
        }
        // The total is the number of rows in this answer, since no paging is applied.
        return Result.success(rows, (long) rows.size());
    }

    private String orderBy(BaseCondition baseCondition, Set<String> columns, Map<String, TableConf> confs) {
        // With no condition or no sort field, the rows come back by id in ascending order.
        String field = baseCondition == null ? null : baseCondition.getOderByFieldName();
        if (StrUtil.isNotEmpty(field)) {
            String column = columnOf(field, confs.get(field));
            if (columns.contains(column)) {
                // Only an exact "ASC" sorts ascending; "asc", null or anything else sorts
                // descending. A sort field whose column the table lacks falls back to id
                // ascending.
                return " ORDER BY `" + column + "` " + ("ASC".equals(baseCondition.getOderByOption()) ? "ASC" : "DESC");
            }
        }
        return " ORDER BY `id` ASC";
    }

    /**
     * children: rows of the same table whose parent_id is the row's id; <field>_father: the row of
     * the table whose id is the row's <stem>_id; any other key: the rows of the table whose
     * <stem of the main table>_id is the row's id.
     */
    private <T> void fillRelation(String pkg, List<T> rows, Class<T> voClass, String key, String table) {
        boolean father = key.endsWith(FATHER);
        String fieldName = father ? key.substring(0, key.length() - FATHER.length()) : key;
        Field field = ReflectionUtils.findField(voClass, fieldName);
        Set<String> tableColumns = columnsOf(table);
        // A key with no matching VO field, a table with no columns, or an empty row list leaves
        // the rows untouched.
        if (rows.isEmpty() || field == null || tableColumns.isEmpty()) {
            return;
        }
        boolean isList = List.class.isAssignableFrom(field.getType());
        // For a List field the element class comes from its generic type, so List<DeptVO> maps
        // each related row to DeptVO; otherwise the field's own type is used.
        Class<?> elementType = isList ? ResolvableType.forField(field).getGeneric(0).resolve(Object.class) : field.getType();
        String linkColumn;
        String rowProperty;
        if ("children".equals(key)) {
            linkColumn = "parent_id";
            rowProperty = "id";
        } else if (father) {
            linkColumn = "id";
            // stem drops the table name up to its first underscore, so for table "sys_dept" the
            // row property is the one transformName gives for "dept_id".
            rowProperty = StrUtil.transformName(stem(table) + "_id", false);
        } else {
            // For other keys the related table points back by the main table's stem, so pkg
            // "sys_user" links through the column user_id.
            linkColumn = stem(pkg) + "_id";
            rowProperty = "id";
        }
        // Without the link column there is nothing to join on, so the field keeps its value.
        if (!tableColumns.contains(linkColumn)) {
            return;
        }
        List<BeanWrapper> wrappers = rows.stream().map(PropertyAccessorFactory::forBeanPropertyAccess).toList();
        List<Object> rowKeys = wrappers.stream()
                .map(w -> w.isReadableProperty(rowProperty) ? w.getPropertyValue(rowProperty) : null).toList();
        Set<Object> keys = new LinkedHashSet<>(rowKeys);
        // Duplicate keys are queried only once.
        keys.remove(null);
        if (keys.isEmpty()) {
            return;
        }
        String sql = "SELECT * FROM `" + table + "` WHERE `" + linkColumn + "` IN ("
                + String.join(",", Collections.nCopies(keys.size(), "?")) + ") ORDER BY `id` ASC";
        List<?> related = jdbcTemplate.query(sql, BeanPropertyRowMapper.newInstance(elementType), keys.toArray());
        String linkProperty = StrUtil.transformName(linkColumn, false);
        Map<String, List<Object>> grouped = new LinkedHashMap<>();
        for (Object item : related) {
            Object link = PropertyAccessorFactory.forBeanPropertyAccess(item).getPropertyValue(linkProperty);
            // Keys are compared as strings, so an Integer 7 on the row and a Long 7 on the related
            // object both become "7" and match.
            grouped.computeIfAbsent(String.valueOf(link), k -> new ArrayList<>()).add(item);
        }
        for (int i = 0; i < rows.size(); i++) {
            List<Object> matches = grouped.get(String.valueOf(rowKeys.get(i)));
            if (matches != null) {
                // A List field gets all its matches in id order and a single field gets the first
                // one. Rows with no match keep their old value, and rows that share a key share
                // the same list or object.
                wrappers.get(i).setPropertyValue(fieldName, isList ? matches : matches.getFirst());
            }
        }
    }

    /**
     * The columns of one table of the program's schema; empty for a name that is no table.
     */
    private Set<String> columnsOf(String table) {
        if (table == null || !IDENTIFIER.matcher(table).matches()) {
            return Collections.emptySet();
        }
        return new HashSet<>(jdbcTemplate.queryForList("SELECT LOWER(COLUMN_NAME) FROM information_schema.COLUMNS "
                + "WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?", String.class, table));
    }

    private static String stem(String table) {
        return table.substring(table.indexOf('_') + 1);
    }

    /**
     * The column a property filters: the configured one, else its snake_case name.
     */
    private static String columnOf(String property, TableConf conf) {
        return conf != null && conf.getColumnName() != null ? conf.getColumnName() : GenUtils.upperCharToUnderLine(property);
    }
}
