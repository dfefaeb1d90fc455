/*
 * FilePreDelete's fields used as query filters, plus a final pkg constant that Lombok exposes
 * through a getter only.
 */
package cn.dravatro.business.osscenter.filePreDelete.params;

import cn.dravatro.business.osscenter.filePreDelete.bean.FilePreDelete;

import lombok.Data;

@Data
public class FilePreDeleteCondition extends FilePreDelete {

    private final String pkg = "oss_file_pre_delete";
}
