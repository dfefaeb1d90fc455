package ${classPath};

import ${servicePkg};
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

/**
 * ${beanComment}
 */
@Controller
@RequestMapping("/${module}/${lBeanName}")
public class ${uBeanName}Controller implements BaseController {

    @Resource
    private ${uBeanName}Service ${lBeanName}Service;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return ${lBeanName}Service.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return ${lBeanName}Service.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return ${lBeanName}Service.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return ${lBeanName}Service.query(condition);
    }
}
