package cn.dravatro.business.syscenter.language.langContentKey.dao;

import cn.dravatro.business.syscenter.language.langContentKey.bean.LangContentKey;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * @Description: 语种内容关键字  Dao类
 */

public interface LangContentKeyDao extends JpaRepository<LangContentKey, Integer>,
        JpaSpecificationExecutor<LangContentKey> {
}
