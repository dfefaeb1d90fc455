package cn.dravatro.business.osscenter.filePreDelete.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FilePreDeleteVO extends FilePreDelete {
}
