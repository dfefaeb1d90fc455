package cn.dravatro.business.auth.cas.dao;

/**
 * @description: CasDao接口
 */
public interface CasDao {

}
