package cn.dravatro.core.base.dao;

import cn.dravatro.core.base.tableConf.bean.TableConf;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Queries shared by every module.
 */
@Repository
public class CommonRepository {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * The configuration rows of one table, in a list the caller may sort.
     */
    public List<TableConf> queryTableConf(String pkg) {
        return new ArrayList<>(entityManager.createQuery("FROM TableConf WHERE pkg = :pkg ORDER BY id", TableConf.class)
                .setParameter("pkg", pkg).getResultList());
    }
}
