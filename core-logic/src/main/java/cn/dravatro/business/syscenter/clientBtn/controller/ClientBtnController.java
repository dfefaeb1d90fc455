/*
 * HTTP endpoints under /syscenter/clientBtn that read a JSON body and pass it straight to
 * ClientBtnService, returning that service's Result unchanged. Create, update and delete take a
 * ClientBtn; query takes a generic QueryCondition.
 */
package cn.dravatro.business.syscenter.clientBtn.controller;

import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtn;
import cn.dravatro.business.syscenter.clientBtn.service.ClientBtnService;
import cn.dravatro.core.base.BaseController;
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
@RequestMapping("/syscenter/clientBtn")
public class ClientBtnController implements BaseController {

  @Resource
  private ClientBtnService clientBtnService;

  @PostMapping("create")
  public Result create(@RequestBody ClientBtn clientBtn) {
    // The service generates btnCode only when the body has no id; with an id, the call becomes a
    // full save of the supplied entity.
    return clientBtnService.save(clientBtn);
  }

  @PutMapping("update")
  public Result update(@RequestBody ClientBtn clientBtn) {
    // This is a partial update through BaseDao, keyed on the body's id.
    return clientBtnService.update(clientBtn);
  }

  @DeleteMapping("delete")
  public Result delete(@RequestBody ClientBtn clientBtn) {
    // The body needs only the id; JpaRepository.delete removes the row by the entity's identifier.
    return clientBtnService.delete(clientBtn);
  }

  @PostMapping("query")
  public Result query(@RequestBody QueryCondition condition) {
    // The condition's entity arrives as a map of filter fields, which the service converts to a
    // typed condition.
    return clientBtnService.query(condition);
  }

}
