package cn.dravatro.core.base.condition;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Body of create, update and delete: {"entities":[{...}]}.
 */
@Data
public class EditReq {

    private List<Map<String, Object>> entities;
}
