package ${classPath};

import ${beanPkg};

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ${className} extends JpaRepository<${beanName}, Integer>, JpaSpecificationExecutor<${beanName}> {

    List<${beanName}> findByIdIn(List<Integer> ids);
}
