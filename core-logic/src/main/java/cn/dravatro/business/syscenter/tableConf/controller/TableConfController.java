/*
 * Exposes table-configuration endpoints under /syscenter/tableConf. Each one passes its JSON body
 * to TableConfService and returns that service's Result unchanged; create, update and delete also
 * make the service rebuild the Redis cache.
 */
package cn.dravatro.business.syscenter.tableConf.controller;

import cn.dravatro.business.syscenter.tableConf.service.TableConfService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/syscenter/tableConf")
public class TableConfController implements BaseController {

	@Resource
	private TableConfService tableConfService;

	@PostMapping("create")
	public Result create(@RequestBody EditReq in) {
		return tableConfService.create(in);
	}

	@PutMapping("update")
	public Result update(@RequestBody EditReq in) {
		return tableConfService.update(in);
	}

	@DeleteMapping("delete")
	public Result delete(@RequestBody EditReq in) {
		return tableConfService.delete(in);
	}

	@PostMapping("query")
	public Result query(@RequestBody QueryCondition condition) {
		return tableConfService.query(condition);
	}

	/**
	 * The request body is accepted but not passed on; the service returns the smallest-id row of
	 * each pkg.
	 */
	@PostMapping("queryGroupByPkg")
	public Result queryGroupByPkg(@RequestBody QueryCondition condition) {
		return tableConfService.queryGroupByPkg();
	}

	/**
	 * Runs the schema sync that adds rows for new columns, removes rows for dropped ones and
	 * reports both counts.
	 */
	@PostMapping("init")
	public Result reset() {
		return tableConfService.initTableConf();
	}

}
