package cn.dravatro.common.generateCode;

import java.io.File;

/**
 * 组装子模块路径
 */
public class PathBuilder {
    /**
     * 子模块名称
     */
    private static final String SUBMODULE = "core-logic";
    /**
     * 根文件夹名字，同单包多模块中包名中层包名
     */
    private static final String DOMAIN = "cn" + File.separator + "dravatro";
    /**
     * 业务文件夹名称
     */
    private static final String LOGIC = "business";

    /**
     * 获取子模块中的文件存放路径
     * 通过此规范生成代码的放置位置
     */
    public static String getSubModulePath(String moduleName,String featureName,String folderName) {
        // Relative to the working directory, so run from the folder containing core-logic; the
        // result ends with a separator, e.g.
        // root/core-logic/src/main/java/cn/dravatro/business/usercenter/userExtend/bean/.
        String projectRoot = System.getProperty("user.dir");
        String filePath = projectRoot + File.separator + SUBMODULE +
                File.separator + "src" + File.separator + "main" +
                File.separator + "java" + File.separator + DOMAIN +
                File.separator + LOGIC;
        filePath = filePath + File.separator + moduleName + File.separator + featureName + File.separator + folderName + File.separator;
        return filePath;
    }
}
