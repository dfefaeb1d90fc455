/*
 * Helpers for the code generator: name case conversions, mapping SQL column types to Java type
 * names, building Javadoc text for generated CRUD methods, and writing generated files to disk.
 * Each method Javadoc builder starts every line with a tab so the text sits at member indentation.
 * createAndGetFileInfo refuses to overwrite a file and returns both the full path and the part
 * from the package directories on.
 */
package cn.dravatro.common.generateCode;

import cn.dravatro.core.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenUtils {

    /**
     * Subtracting 32 maps ASCII a-z to A-Z, so "user" gives "User". Empty input throws
     * ArrayIndexOutOfBoundsException at cs[0].
     */
    public static String upperCaseFirstName(String str) {
        char[] cs = str.toCharArray();
        if (Character.isUpperCase(cs[0])) {
            return str;
        }
        cs[0] -= 32;
        return String.valueOf(cs);
    }

    /**
     * Mirror of upperCaseFirstName: adding 32 maps ASCII A-Z to a-z, so "UserExtend" gives
     * "userExtend".
     */
    public static String lowerCaseFirstName(String str) {
        char[] cs = str.toCharArray();
        if (Character.isLowerCase(cs[0])) {
            return str;
        }
        cs[0] += 32;
        return String.valueOf(cs);
    }

    public static String upperCharToUnderLine(String param) {
        Pattern p = Pattern.compile("[A-Z]");
        if (param == null || param.equals("")) {
            return "";
        }
        StringBuilder builder = new StringBuilder(param);
        Matcher mc = p.matcher(param);
        int i = 0;
        while (mc.find()) {
            builder.replace(mc.start() + i, mc.end() + i, "_" + mc.group().toLowerCase());
            i++;
        }
        // 去掉第一个字符串的'_'
        if ('_' == builder.charAt(0)) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * Drops everything up to and including the first underscore, so "user_user_extend" passes
     * "user_extend" to StrUtil.transformName. A name with no underscore passes an empty string.
     */
    public static String transformTableName(String tableName, boolean upCaseFirst) {
        String name = "";
        int index = tableName.indexOf('_');
        if (index != -1) {
            name = tableName.substring(index + 1);
        }
        return StrUtil.transformName(name, upCaseFirst);
    }

    public static StringBuilder getRetrieveMethodInfo() {

        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append("\t").append("/**").append("\n");
        methodInfo.append("\t").append(" * 查询").append("\n");
        methodInfo.append("\t").append(" *").append("\n");
        methodInfo.append("\t").append(" * @param id")
                .append(" 主键id \n");
        methodInfo.append("\t").append(" * @return entity").append("\n");
        methodInfo.append("\t").append(" */").append("\n");
        return methodInfo;
    }

    public static StringBuilder getListMethodInfo(String paramName) {

        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append("\t").append("/**").append("\n");
        methodInfo.append("\t").append(" * 查询列表或单条").append("\n");
        methodInfo.append("\t").append(" *").append("\n");
        methodInfo.append("\t").append(" * @param condition")
                .append(" 查询条件 \n");
        methodInfo.append("\t").append(" * @return 列表结果集").append("\n");
        methodInfo.append("\t").append(" */").append("\n");
        return methodInfo;
    }

    public static StringBuilder getListExtMethodInfo(String paramName) {

        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append("\t").append("/**").append("\n");
        methodInfo.append("\t").append(" * 查询列表以及扩展信息").append("\n");
        methodInfo.append("\t").append(" *").append("\n");
        methodInfo.append("\t").append(" * @param condition")
                .append(" 查询条件 \n");
        methodInfo.append("\t").append(" * @return 列表结果集").append("\n");
        methodInfo.append("\t").append(" */").append("\n");
        return methodInfo;
    }

    public static StringBuilder getDeleteMethodInfo() {

        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append("\t").append("/**").append("\n");
        methodInfo.append("\t").append(" * 删除").append("\n");
        methodInfo.append("\t").append(" *").append("\n");
        methodInfo.append("\t").append(" * @param id")
                .append(" 主键id \n");
        methodInfo.append("\t").append(" * @return 删除成功").append("\n");
        methodInfo.append("\t").append(" */").append("\n");
        return methodInfo;
    }

    public static StringBuilder getCreateAndUpdateMethodInfo(String desc,
                                                             String paramName) {

        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append("\t").append("/**").append("\n");
        methodInfo.append("\t").append(" * ").append(desc).append("\n");
        methodInfo.append("\t").append(" *").append("\n");
        methodInfo.append("\t").append(" * @param ").append(paramName)
                .append(" entity \n");
        methodInfo.append("\t").append(" * @return entity").append("\n");
        methodInfo.append("\t").append(" */").append("\n");
        return methodInfo;
    }

    /**
     * Creates any missing parent directories, then writes fileContent plus a line separator in the
     * platform default charset. An existing file raises IOException instead of being overwritten.
     */
    public static JavaFilePath createAndGetFileInfo(String packageName, String filePath, String fileContent) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } else {
            throw new IOException("文件已存在，创建失败=>" + filePath);
        }
        PrintWriter printWriter = new PrintWriter(file);
        printWriter.println(fileContent);
        printWriter.close();
        // For package a.b and path /src/a/b/C.java on Unix, classPath is a/b/C.java. If the
        // package path is absent, indexOf gives -1 and substring throws after the file is already
        // written.
        int beginIndex = filePath.indexOf(packageName2FilePath(packageName));
        String classPath = filePath.substring(beginIndex);
        return JavaFilePath.builder()
                .filePath(filePath).classPath(classPath).build();
    }

    /**
     * The author is the OS user from user.name, and the date is GenConst.CREATE.
     */
    public static StringBuilder getCreateInfo() {
        StringBuilder createInfo = new StringBuilder();
        createInfo.append("/**").append("\n");
        createInfo.append(" * Summary : ").append("\n");
        createInfo.append(" *").append("\n");
        createInfo.append(" * @author ").append(System.getProperty("user.name")).append("\n");
        createInfo.append(" * @create ").append(GenConst.CREATE).append("\n");
        createInfo.append(" */").append("\n");
        return createInfo;
    }

    /**
     * quoteReplacement keeps a Windows backslash literal, because a bare backslash in a
     * replacement string acts as an escape.
     */
    public static String packageName2FilePath(String packageName) {
        return packageName.replaceAll("\\.",
                Matcher.quoteReplacement(File.separator));
    }

    /**
     * Matches type names case-insensitively, so "BIGINT" gives Long. Any unlisted type, such as
     * json or time, falls back to Object, and a null type throws NullPointerException.
     */
    public static String transformType(String type) {
        String javaType = "Object";
        switch (type.toLowerCase()) {
            case "int":
            case "tinyint":
            case "smallint":
            case "mediumint":
                javaType = "Integer";
                break;
            case "bigint":
                javaType = "Long";
                break;
            case "varchar":
            case "char":
            case "text":
            case "tinytext":
            case "longtext":
                javaType = "String";
                break;
            case "blob":
                javaType = "Byte[]";
                break;
            case "bit":
                javaType = "Boolean";
                break;
            case "decimal":
                javaType = "BigDecimal";
                break;
            case "double":
                javaType = "Double";
                break;
            case "float":
                javaType = "Float";
                break;
            case "timestamp":
            case "datetime":
                javaType = "Timestamp";
                break;
            case "date":
                javaType = "Date";
                break;
        }
        return javaType;
    }
}
