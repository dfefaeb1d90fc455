package cn.dravatro.common.generateCode;

import lombok.Builder;
import lombok.Data;

/**
 * Where a generated Java file was written, and its path from the package root.
 */
@Data
@Builder
public class JavaFilePath {

    private String filePath;

    private String classPath;
}
