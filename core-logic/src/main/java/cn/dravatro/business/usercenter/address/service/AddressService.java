/*
 * Turns request maps into Address entities and saves them through AddressDao. When any incoming
 * entity is marked default, it first calls BaseDao to write useState "0" for that user. Queries go
 * to CommonService with AddressVO as the result shape, and every public method runs in one
 * transaction that is rolled back on any exception.
 */
package cn.dravatro.business.usercenter.address.service;

import cn.dravatro.business.usercenter.address.bean.Address;
import cn.dravatro.business.usercenter.address.bean.AddressVO;
import cn.dravatro.business.usercenter.address.dao.AddressDao;
import cn.dravatro.business.usercenter.address.params.AddressCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class AddressService {

  @Resource
  private AddressDao addressDao;

  @Resource
  private BaseDao baseDao;

  @Resource
  private CommonService commonService;


  /**
   * Copies each map into a new Address. reset turns on if any map's useState reads "1", whether a
   * string or a number, through toString. userId ends as the last entity's value, so the whole
   * batch is treated as one user's.
   */
  public Result save(EditReq in) {
    List<Map<String, Object> > entities = in.getEntities();
    boolean reset = false;
    List<Address> addresses = new ArrayList<>();
    Address address;
    Integer userId = null;
    for (Map<String, Object> addressVO : entities) {
      address = new Address();
      ObjectUtil.copyMapPropertiesToClass(addressVO, address);
      userId = address.getUserId();
      if ( null != addressVO.get("useState") && ("1").equals(addressVO.get("useState").toString())) reset = true;
      addresses.add(address);
    }

    if (reset) {
      Address setUseStateNo = new Address("0", userId);
      // Runs before saveAll so that the batch's own flags, including the new "1", are written
      // after the user-wide reset to "0".
      baseDao.update("Address", setUseStateNo, "userId");
    }
    addressDao.saveAll(addresses);

    return Result.success();
  }


  public Result update(EditReq in) {
    List<Map<String, Object> > entities = in.getEntities();
    boolean reset = false;
    List<Address> addresses = new ArrayList<>();
    Address address;
    Integer userId = null;
    for (Map<String, Object> addressVO : entities) {
      // Loads the stored row so that fields missing from the map keep their values; an unknown id
      // throws from orElseThrow and rolls the transaction back.
      address = addressDao.findById((Integer) addressVO.get("id")).orElseThrow();
      ObjectUtil.copyMapPropertiesToClass(addressVO, address);
        userId = address.getUserId();
        if ( null != addressVO.get("useState") && ("1").equals(addressVO.get("useState").toString())) reset = true;
        addresses.add(address);
    }

    if (reset) {
      Address setUseStateNo = new Address("0", userId);
      baseDao.update("Address", setUseStateNo, "userId");
    }
    addressDao.saveAll(addresses);

    return Result.success();
  }


  public Result delete(EditReq in) {
    List<Map<String, Object> > entities = in.getEntities();
    Address address;
    for (Map<String, Object> addressVO : entities) {
      address = new Address();
      ObjectUtil.copyMapPropertiesToClass(addressVO, address);
      addressDao.delete(address);
    }
    return Result.success();
  }


  public Result query(QueryCondition condition) {
    AddressCondition addressCondition = new AddressCondition();
    // The incoming entity is a raw map, and it is replaced by a typed AddressCondition before the
    // shared query runs.
    Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
    ObjectUtil.copyMapPropertiesToClass(entity, addressCondition);
    condition.setEntity(addressCondition);

    Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(addressCondition);
    return commonService.queryVO(condition, AddressVO.class, voClassMap);
  }


  public Result setDefault(Address address) {
    // Clears the flag for all of the user's addresses first, then sets "1" keyed by id; reversing
    // the two updates would clear the new default as well.
    Address allAdd = new Address("0", address.getUserId());
    baseDao.update("Address", allAdd, "userId");
    address.setUseState("1");
    baseDao.update("Address", address, "id");
    return Result.success();
  }

}
