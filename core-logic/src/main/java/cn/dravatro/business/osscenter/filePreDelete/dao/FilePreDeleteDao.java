/*
 * Spring Data repository for FilePreDelete rows keyed by an Integer id, offering CRUD and
 * specification-based criteria queries.
 */
package cn.dravatro.business.osscenter.filePreDelete.dao;

import cn.dravatro.business.osscenter.filePreDelete.bean.FilePreDelete;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface FilePreDeleteDao extends JpaRepository<FilePreDelete,Integer>, JpaSpecificationExecutor<FilePreDelete>{
	
}
