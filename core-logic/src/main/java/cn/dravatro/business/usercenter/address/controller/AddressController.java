/*
 * Exposes create, update, delete, query and set-default endpoints under /usercenter/address. Each
 * takes a JSON body, passes it unchanged to AddressService and returns that service's Result.
 */
package cn.dravatro.business.usercenter.address.controller;

import cn.dravatro.business.usercenter.address.bean.Address;
import cn.dravatro.business.usercenter.address.service.AddressService;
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
@RequestMapping("/usercenter/address")
public class AddressController implements BaseController {

  @Resource
  private AddressService addressService;
  
  /**
   * The body is an EditReq holding a list of entity maps, and create, update and delete all use
   * that shape, while setDefault binds a single Address instead.
   */
  @PostMapping("create")
  public Result create(@RequestBody EditReq in) {
    return addressService.save(in);
  }

  @PutMapping("update")
  public Result update(@RequestBody EditReq in) {
    return addressService.update(in);
  }
  
  @DeleteMapping("delete")
  public Result delete(@RequestBody EditReq in) {
    return addressService.delete(in);
  }

  @PostMapping("query")
  public Result query(@RequestBody QueryCondition condition) {
    return addressService.query(condition);
  }

  /**
   * The service reads only the body's id and userId here, and it sets useState itself.
   */
  @PostMapping("setDefault")
  public Result setDefault(@RequestBody Address address) {
    return addressService.setDefault(address);
  }

}
