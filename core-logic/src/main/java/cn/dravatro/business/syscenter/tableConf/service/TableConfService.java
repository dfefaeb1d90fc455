/*
 * Keeps table-configuration rows, one per database column, in step with the live schema and
 * mirrors them into a Redis hash named table_conf. Create, update and delete apply each request
 * map, then re-read every row and rebuild the cache. initTableConf saves rows for new columns,
 * deletes rows whose column is gone, then rebuilds the cache the same way. query reads one
 * package's rows through CommonRepository and sorts them in memory.
 */
package cn.dravatro.business.syscenter.tableConf.service;

import cn.dravatro.business.syscenter.tableConf.dao.TableConfDao;
import cn.dravatro.business.syscenter.tableConf.params.TableConfCondition;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.dao.CommonRepository;
import cn.dravatro.core.base.tableConf.bean.ColumnInfo;
import cn.dravatro.core.base.tableConf.bean.TableConf;
import cn.dravatro.core.base.tableConf.bean.TableInfo;
import cn.dravatro.core.base.tableConf.dao.TableConfRepository;
import cn.dravatro.core.database.redis.RedisOperate;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.JsonUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description  表配置 Service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TableConfService {

	@Resource
	private TableConfDao tableConfDao;

	@Resource
	private TableConfRepository tableConfRepository;

	@Resource
	private CommonRepository commonRepository;

	@Resource
	private BaseDao baseDao;

	public Result create(EditReq in) {
		List<Map<String, Object>> entities = in.getEntities();
		for (Map<String, Object> tableConfVO : entities) {
			TableConf tableConf = new TableConf();
			ObjectUtil.copyMapPropertiesToClass(tableConfVO, tableConf);
			tableConfDao.save(tableConf);
		}
		// 编辑后重置redis中的表配置缓存
		List<TableConf> newAllTableConfs = tableConfDao.findAll();
		resetRedisData(newAllTableConfs);
		return Result.success();
	}

	public Result update(EditReq in) {
		List<Map<String, Object>> entities = in.getEntities();
		for (Map<String, Object> tableConfVO : entities) {
			TableConf tableConf = new TableConf();
			ObjectUtil.copyMapPropertiesToClass(tableConfVO, tableConf);
			// Unlike create and delete, rows are written through BaseDao, with the entity name and
			// "id" as the key field name, rather than through the JPA repository.
			baseDao.update("TableConf", tableConf, "id");
		}
		// 编辑后重置redis中的表配置缓存
		List<TableConf> newAllTableConfs = tableConfDao.findAll();
		resetRedisData(newAllTableConfs);
		return Result.success();
	}

	public Result delete(EditReq in) {
		List<Map<String, Object>> entities = in.getEntities();
		for (Map<String, Object> tableConfVO : entities) {
			TableConf tableConf = new TableConf();
			ObjectUtil.copyMapPropertiesToClass(tableConfVO, tableConf);
			tableConfDao.delete(tableConf);
		}
		// 编辑后重置redis中的表配置缓存
		List<TableConf> newAllTableConfs = tableConfDao.findAll();
		resetRedisData(newAllTableConfs);
		return Result.success();
	}

	public Result query(QueryCondition condition) {
		TableConfCondition tableConfCondition = new TableConfCondition();
		@SuppressWarnings("unchecked")
		Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
		ObjectUtil.copyMapPropertiesToClass(entity, tableConfCondition);
		String pkg = tableConfCondition.getPkg();
		// A missing or empty pkg returns NOT_EXIST without querying.
		if(StrUtil.isEmpty(pkg)){
			return Result.fail(ResCode.NOT_EXIST);
		}
		List<TableConf> tableConfs = commonRepository.queryTableConf(pkg);
		BaseCondition baseCondition = condition.getBaseCondition();
		// Sorting happens in memory on the list returned by the repository; the field and option
		// come from the request's base condition.
		sort(tableConfs, baseCondition.getOderByFieldName(), baseCondition.getOderByOption());
		return Result.success(tableConfs);
	}

	/**
	 * 初始化表配置数据并缓存
	 */
	public Result initTableConf() {
		// 现在数据库全部表配置
		List<TableConf> currAllTableConfs = tableConfDao.findAll();
		System.out.println(currAllTableConfs);
		// 查询当前数据库所有表的所有字段信息
		List<ColumnInfo> dbColumns = tableConfRepository.queryAllTableColumn();
		// 查询当前数据库所有表信息
		List<TableInfo> dbTables = tableConfRepository.queryAllTableInfo();
		System.out.println(dbTables);
		// 将列信息中设置表的 label
		dbColumns = setTableCommentToColumn(dbTables, dbColumns);
		System.out.println(dbColumns);
		// 增量同步
		Integer plusCount = addTableConfs(dbColumns, currAllTableConfs);
		Integer minusCount = deleteTableConfs(dbColumns, currAllTableConfs);

		Map<String, Integer> resultMap = new HashMap<>();
		resultMap.put("plusCount", plusCount);
		resultMap.put("minusCount", minusCount);

		// E.g. 3 new columns and 1 dropped column give plusCount 3 and minusCount 1, which appear
		// both in the map and in this message.
		String resMsg = "本次操作，新增了 " + plusCount + " 条记录; 删除了 " + minusCount + " 条记录";

		// 初始化表配置数据并缓存会清除之前的缓存
		List<TableConf> newAllTableConfs = tableConfDao.findAll();
		resetRedisData(newAllTableConfs);
		return Result.success(resultMap, ResCode.SUCCESS, resMsg);
	}

	/**
	 * Sets each matching column's TABLE_COMMENT in place from its table's comment and returns the
	 * columns grouped in dbTables order, scanning all columns once per table.
	 */
	private List<ColumnInfo> setTableCommentToColumn(List<TableInfo> dbTables, List<ColumnInfo> dbColumns) {
		List<ColumnInfo> results = new ArrayList<>();
		for (TableInfo tableInfo : dbTables) {
			String tableName = tableInfo.getTABLE_NAME();
			String tableLabel = tableInfo.getTABLE_COMMENT();
			List<ColumnInfo> matchedColumns = dbColumns.stream()
					.filter(o -> o.getTABLE_NAME().equals(tableName))
					.collect(Collectors.toList());
			if (ArrayUtil.isNotEmpty(matchedColumns)) {
				for (ColumnInfo columnInfo : matchedColumns) {
					columnInfo.setTABLE_COMMENT(tableLabel);
					results.add(columnInfo);
				}
			}
		}
		return results;
	}

	/**
	 * A column counts as existing when a stored row has the same table name and column name,
	 * compared with equals; each unmatched column becomes one saved row and one count.
	 */
	private Integer addTableConfs(List<ColumnInfo> dbColumns, List<TableConf> tableExists) {
		// 数据库里的字段在之前不存在于tableExists中，这个表配置要新增
		Integer plusCount = 0;
		for (ColumnInfo columnInfo : dbColumns) {
			List<TableConf> confs = tableExists.stream()
					.filter(o -> o.getTableName().equals(columnInfo.getTABLE_NAME()) &&
							o.getColumnName().equals(columnInfo.getCOLUMN_NAME()))
					.collect(Collectors.toList());
			if (ArrayUtil.isNotEmpty(confs)) {
				continue;
			}
			TableConf tableConf = constructTableConfObject(columnInfo);
			tableConfDao.save(tableConf);
			plusCount++;
		}
		return plusCount;
	}

	/**
	 * Each stored row with no column of the same table and column name in the current schema is
	 * deleted and counted.
	 */
	private Integer deleteTableConfs(List<ColumnInfo> dbColumns, List<TableConf> tableExists) {
		// 之前存在与tableExists中字段现在不存在dbColumns中，这个表配置要删除
		Integer minusCount = 0;
		for (TableConf tableConf : tableExists) {
			List<ColumnInfo> columnInfos = dbColumns.stream()
					.filter(o -> o.getTABLE_NAME().equals(tableConf.getTableName()) &&
							o.getCOLUMN_NAME().equals(tableConf.getColumnName()))
					.collect(Collectors.toList());
			if (ArrayUtil.isNotEmpty(columnInfos)) {
				continue;
			}
			//--删除主表中的配置
			tableConfDao.delete(tableConf);
			minusCount++;
		}
		return minusCount;
	}



	/**
	 * Builds a default row for a new column. The column comment becomes its label, the ORM name
	 * comes from StrUtil.transformName on the column name, pkg and table name are the raw table
	 * name, and both positions start at 9999.
	 */
	private TableConf constructTableConfObject(ColumnInfo columnInfo) {
		TableConf tableConf = new TableConf();

		tableConf.setColumnName(columnInfo.getCOLUMN_NAME());
		tableConf.setColumnLabel(columnInfo.getCOLUMN_COMMENT());
		tableConf.setColumnOrmName(StrUtil.transformName(columnInfo.getCOLUMN_NAME(), false));
		tableConf.setComponentType("INPUT");
		tableConf.setEditPosition(9999);
		tableConf.setEditRequired("0");
		tableConf.setSqlIgnore("0");
		tableConf.setSqlSpellMode("EQ");
		tableConf.setTableName(columnInfo.getTABLE_NAME());
		String tableLabel = columnInfo.getTABLE_COMMENT();
		tableConf.setTableLabel(tableLabel);
		tableConf.setTablePosition(9999);
		// The unique_tag column gets "0" for table show, edit show and editable, while every other
		// column gets "1".
		if ("unique_tag".equals(columnInfo.getCOLUMN_NAME())) {
			tableConf.setTableShow("0");
			tableConf.setEditShow("0");
			tableConf.setEditAble("0");
		} else {
			tableConf.setTableShow("1");
			tableConf.setEditShow("1");
			tableConf.setEditAble("1");
		}

		String tableName = columnInfo.getTABLE_NAME();
		// Drops everything up to the first underscore; with no underscore indexOf gives -1, so the
		// whole name is kept. E.g. sys_user becomes user before transformName.
		String cleanTableName = tableName.substring(tableName.indexOf("_") + 1);
		tableConf.setEntityName(StrUtil.transformName(cleanTableName, true));
		tableConf.setConditionType("0");
		tableConf.setPkg(columnInfo.getTABLE_NAME());


		return tableConf;
	}

	/**
	 * 使用TableConf的总数据重置redis中表结构缓存
	 */
	private void resetRedisData(List<TableConf> newAllTableConfs) {
		// One representative per table name drives the loop; each hash entry is keyed by that
		// representative's pkg and holds the JSON list of every row with that table name.
		List<TableConf> noDuplicateTables = ArrayUtil.removeDuplicatesByKey(newAllTableConfs, TableConf::getTableName);
		Map<String, String> redisMap = new HashMap<>();
		for (TableConf conf : noDuplicateTables) {
			List<TableConf> tableConfs = newAllTableConfs.stream()
					.filter(o -> o.getTableName().equals(conf.getTableName()))
					.collect(Collectors.toList());
			String json = JsonUtil.toJson(tableConfs);
			redisMap.put(conf.getPkg(), json);
		}
		// The whole hash is written in one call, with 0L as the expiry argument.
		RedisOperate.setMapValue("table_conf", redisMap, 0L);
	}

	public Result queryGroupByPkg() {
		List<TableConf> confs = tableConfDao.queryGroupByPkg();
		return Result.success(confs);
	}

	/**
	 * tablePosition sorts and returns, editPosition breaks out to the edit-position sort below,
	 * and any other or empty field name leaves the list unchanged. Only the exact option "ASC"
	 * sorts ascending; any other value sorts descending.
	 */
	private void sort(List<TableConf> tableConfs, String oderByFieldName, String oderByOption) {
		if (StrUtil.isNotEmpty(oderByFieldName)) {
			switch (oderByFieldName) {
				case "tablePosition":
					if ("ASC".equals(oderByOption)) {
						tableConfs.sort(Comparator.comparing(TableConf::getTablePosition));
					} else {
						tableConfs.sort(Comparator.comparing(TableConf::getTablePosition).reversed());
					}
					return;
				case "editPosition":
					break;
				default:
					return;
			}
			// 按编辑位置排序
			if ("ASC".equals(oderByOption)) {
				tableConfs.sort(Comparator.comparing(TableConf::getEditPosition));
			} else {
				tableConfs.sort(Comparator.comparing(TableConf::getEditPosition).reversed());
			}
		}
	}

}
