/*
 * Generates the Java source skeleton for one feature from a database table. It reads the table's
 * column metadata over JDBC, fills FreeMarker data maps, and renders bean, VO, condition, DAO,
 * service and controller templates into the business source tree. main runs the five gen methods
 * in turn, and only genBean touches the database, through getColumnInfoList and the dbInstance
 * field. Every method builds its package and folder from the same BASE_PKG, MODULE and FEATURE
 * constants, so the class names one template imports match the classes another writes. A target
 * file that already exists is left as it is and only reported on the console.
 */
package cn.dravatro.common.generateCode;

import cn.dravatro.common.generateCode.bean.PropertyBean;
import cn.dravatro.common.generateCode.dbInstance.DBInstance;
import cn.dravatro.core.base.jpa.sql.SQLBuilder;
import cn.dravatro.core.util.FileUtil;
import cn.dravatro.core.util.StrUtil;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * All settings are static constants, so generating another feature means editing MODULE, FEATURE,
 * FEATURE_COMMENT and TABLE_PREFIX and running main again.
 */
public class GenerateApplication {

    /**
     * Passed under the key "author" to every template this class renders.
     */
    private static final String AUTHOR = "devuser";

    /**
     * Left non-final so the static block below can replace it; it prefixes both the table queried
     * for columns and the "tableName" and "pkg" values given to the templates.
     */
    private static String TABLE_PREFIX = "user_";

    /**
     * 子模块名（模块文件夹）
     */
    private static final String MODULE = "usercenter";

    /**
     * 功能名（其下的子文件夹，用于控制器，服务，参数等文件夹下）
     */
    private static final String FEATURE = "userExtend";

    /**
     * 表注释
     */
    private static final String FEATURE_COMMENT = "用户扩展信息";

    /**
     * 业务模块下文件放置路径
     */
    private static final String CLASS_PATH = "src/main/java/com/dravatro/business/";

    /**
     * Generated package names start here, so this must match the cn/dravatro/business folder that
     * PathBuilder writes into, or package declarations and directories disagree.
     */
    private static final String BASE_PKG = "cn.dravatro.business";

    /**
     * These five names serve both as the last package segment and, through
     * PathBuilder.getSubModulePath, as the last folder, which keeps each generated package and
     * directory aligned.
     */
    private static final String BEAN = "bean";

    private static final String CONTROLLER = "controller";

    private static final String DAO = "dao";

    private static final String PARAMS = "params";

    private static final String SERVICE = "service";

    static {
        // 表前缀为空时使用默认前缀
        if (StrUtil.isEmpty(TABLE_PREFIX)) {
            // This only takes effect if the initializer above is edited to an empty value; with
            // "user_" the branch is skipped.
            TABLE_PREFIX = "sys_";
        }
    }

    public static void main(String[] args) {
        // Constructing the instance also creates the dbInstance field, so connection settings are
        // fixed before any generator runs.
        GenerateApplication generator = new GenerateApplication();
        // genBean calls getColumnInfoList outside its try block, so a database failure propagates
        // out of main and stops the later generators. Failures inside any gen method's try are
        // only printed, and main moves on to the next generator.
        generator.genBean();
        generator.genParams();
        generator.genDao();
        generator.genService();
        generator.genController();
    }

    private void genBean() {
        // An empty result, for example a table name that matches nothing, is not an error; the
        // bean is still rendered, just with no properties.
        List<ColumnInfo> columnInfos = getColumnInfoList();
        // 生成文件
        Configuration configuration = FreeMarker.getConfiguration();
        Writer out = null;
        try {
            // With the current constants this is "cn.dravatro.business.usercenter.userExtend", and
            // beanPkg becomes that plus ".bean".
            String pkg = BASE_PKG + "." + MODULE + "." + FEATURE;
            String beanPkg = pkg + "." + BEAN;
            String beanName = GenUtils.upperCaseFirstName(FEATURE);
            String fileName = beanName + ".java";
            String filePath = PathBuilder.getSubModulePath(MODULE,FEATURE,BEAN);
            //配置数据字典，通过数据字典内容替换模版文件
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("classPath", beanPkg);
            // This is built exactly as in getColumnInfoList, so the table the bean is mapped to is
            // the table whose columns were read.
            String tableName = TABLE_PREFIX + GenUtils.upperCharToUnderLine(FEATURE);
            dataMap.put("tableName", tableName);
            dataMap.put("classComment", FEATURE_COMMENT);
            dataMap.put("className", beanName);
            dataMap.put("author", AUTHOR);
            List<PropertyBean> properties = new ArrayList<>();
            for (ColumnInfo columnInfo : columnInfos) {
                // The arguments are positional, so their order must follow the PropertyBean
                // constructor: raw column name and SQL type, key, comment, Java type from
                // GenUtils.transformType, field name from StrUtil.transformName, then precision,
                // scale and size.
                PropertyBean property = new PropertyBean(
                        columnInfo.getName(),
                        columnInfo.getType(),
                        columnInfo.getColumnKey(),
                        columnInfo.getComment(),
                        GenUtils.transformType(columnInfo.getType()),
                        StrUtil.transformName(columnInfo.getName(),false),
                        columnInfo.getNumericPrecision(),
                        columnInfo.getNumericScale(),
                        columnInfo.getSize());
                properties.add(property);
            }
            dataMap.put("properties", properties);
            // The existence check makes generation non-destructive; to regenerate a file it must
            // first be deleted.
            if (!FileUtil.checkFileExist(filePath, fileName)) {
            // 文件不存在，创建文件
                Template template = configuration.getTemplate("bean.ftl");
                String path = FileUtil.createFile(filePath, fileName);
                // OutputStreamWriter without a charset encodes with the platform default, so
                // non-ASCII template text such as the Chinese comments depends on the JVM's
                // default encoding.
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
                template.process(dataMap, out);
                // The bean writer is closed here because out is reassigned for the VO file below;
                // only the last writer assigned is closed in finally.
                out.close();
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            } else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }

            // 生成VO对象
            fileName = beanName + "VO.java";
            if (!FileUtil.checkFileExist(filePath, fileName)) {
                // 文件不存在，创建文件
                Template templateVo = configuration.getTemplate("beanVO.ftl");
                String voPath = FileUtil.createFile(filePath, fileName);
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(voPath)));
                // The VO template receives the same dataMap as the bean, including the property
                // list.
                templateVo.process(dataMap, out);
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            } else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If the VO file already existed, out still refers to the bean writer closed
                // above, and closing an already closed Writer has no effect.
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void genParams() {
        // 生成文件
        Configuration configuration = FreeMarker.getConfiguration();
        Writer out = null;
        try {
            String pkg = BASE_PKG + "." + MODULE + "." + FEATURE;
            String paramPkg = pkg + "." + PARAMS;
            String beanName = GenUtils.upperCaseFirstName(FEATURE);
            // Unlike genBean's beanPkg, this is the fully qualified bean class name, for example
            // "cn.dravatro.business.usercenter.userExtend.bean." followed by the bean name, ready
            // for an import.
            String beanPkg = pkg + "." + BEAN + "." + beanName;
            String className = beanName + "Condition";
            String fileName = beanName + "Condition.java";
            String filePath = PathBuilder.getSubModulePath(MODULE,FEATURE,PARAMS);
            //配置数据字典，通过数据字典内容替换模版文件
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("classPath", paramPkg);
            dataMap.put("beanPkg", beanPkg);
            dataMap.put("className", className);
            dataMap.put("beanName", beanName);
            dataMap.put("lBeanName", GenUtils.lowerCaseFirstName(beanName));
            String pkgName = GenUtils.lowerCaseFirstName(beanName);
            pkgName = GenUtils.upperCharToUnderLine(pkgName);
            // Built from the prefix and the underscore-converted bean name, parallel to the table
            // name used in genBean.
            dataMap.put("pkg", TABLE_PREFIX + pkgName);
            dataMap.put("author", AUTHOR);
            if (!FileUtil.checkFileExist(filePath, fileName)) {
                // 文件不存在，创建文件
                Template template = configuration.getTemplate("condition.ftl");
                String path = FileUtil.createFile(filePath, fileName);
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
                template.process(dataMap, out);
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            }else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void genDao() {
        // 生成文件
        Configuration configuration = FreeMarker.getConfiguration();
        Writer out = null;
        try {
            String pkg = BASE_PKG + "." + MODULE + "." + FEATURE;
            String daoPkg = pkg + "." + DAO;
            String beanName = GenUtils.upperCaseFirstName(FEATURE);
            // The DAO template imports the bean by the same qualified name genParams uses, so both
            // refer to the class genBean writes.
            String beanPkg = pkg + "." + BEAN + "." + beanName;
            String className = beanName + "Dao";
            String fileName = className + ".java";
            String filePath = PathBuilder.getSubModulePath(MODULE,FEATURE,DAO);
            //配置数据字典，通过数据字典内容替换模版文件
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("classPath", daoPkg);
            dataMap.put("beanPkg", beanPkg);
            dataMap.put("className", className);
            dataMap.put("beanName", beanName);
            dataMap.put("author", AUTHOR);
            if (!FileUtil.checkFileExist(filePath, fileName)){
                // 文件不存在，创建文件
                Template template = configuration.getTemplate("dao.ftl");
                String path = FileUtil.createFile(filePath, fileName);
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
                template.process(dataMap, out);
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            } else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void genService() {
        // 生成文件
        Configuration configuration = FreeMarker.getConfiguration();
        Writer out = null;
        try {
            String pkg = BASE_PKG + "." + MODULE + "." + FEATURE;
            String servicePkg = pkg + "." + SERVICE;
            String uBeanName = GenUtils.upperCaseFirstName(FEATURE);
            String lBeanName = GenUtils.lowerCaseFirstName(FEATURE);
            String beanPkg = pkg + "." + BEAN + "." + uBeanName;
            // daoPkg and conditionPkg are full class names that must equal the classes produced by
            // genDao and genParams, whose names are also built as bean name plus "Dao" or
            // "Condition".
            String daoPkg = pkg + "." + DAO + "." + uBeanName + "Dao";
            String fileName = uBeanName + "Service.java";
            String filePath = PathBuilder.getSubModulePath(MODULE,FEATURE,SERVICE);
            String conditionPkg = pkg + "." + PARAMS + "." + uBeanName + "Condition";
            //配置数据字典，通过数据字典内容替换模版文件
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("classPath", servicePkg);
            dataMap.put("beanPkg", beanPkg);
            dataMap.put("daoPkg", daoPkg);
            dataMap.put("conditionPkg", conditionPkg);
            dataMap.put("author", AUTHOR);
            dataMap.put("uBeanName", uBeanName);
            dataMap.put("lBeanName", lBeanName);
            dataMap.put("beanComment", FEATURE_COMMENT);
            if (!FileUtil.checkFileExist(filePath, fileName)){
                // 文件不存在，创建文件
                Template template = configuration.getTemplate("service.ftl");
                String path = FileUtil.createFile(filePath, fileName);
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
                template.process(dataMap, out);
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            }else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void genController() {
        // 生成文件
        Configuration configuration = FreeMarker.getConfiguration();
        Writer out = null;
        try {
            String pkg = BASE_PKG + "." + MODULE + "." + FEATURE;
            String ctlPkg = pkg + "." + CONTROLLER;
            String uBeanName = GenUtils.upperCaseFirstName(FEATURE);
            String lBeanName = GenUtils.lowerCaseFirstName(FEATURE);
            // Points to the class written by genService, whose file name is also built as
            // uBeanName plus "Service".
            String servicePkg = pkg + "." + SERVICE + "." + uBeanName + "Service";
            String fileName = uBeanName + "Controller.java";
            String filePath = PathBuilder.getSubModulePath(MODULE,FEATURE,CONTROLLER);
            //配置数据字典，通过数据字典内容替换模版文件
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("classPath", ctlPkg);
            // Only the controller template gets the module name.
            dataMap.put("module", MODULE);
            dataMap.put("servicePkg", servicePkg);
            dataMap.put("author", AUTHOR);
            dataMap.put("uBeanName", uBeanName);
            dataMap.put("lBeanName", lBeanName);
            dataMap.put("beanComment", FEATURE_COMMENT);
            if (!FileUtil.checkFileExist(filePath, fileName)){
                // 文件不存在，创建文件
                Template template = configuration.getTemplate("controller.ftl");
                String path = FileUtil.createFile(filePath, fileName);
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
                template.process(dataMap, out);
                System.out.println("-----------------> " + fileName + " 文件创建成功 !");
            }else {
                System.out.println("-----------------> " + fileName + " 文件未创建，文件已存在 !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (null != out) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<ColumnInfo> getColumnInfoList() {
        // A new connection is taken for each call and closed in the finally block below, so the
        // method can be called again only while dbInstance can still hand out connections.
        Connection connection = dbInstance.getConnection();
        if (connection == null) {
            throw new RuntimeException("数据库连接为空");
        } else {
            String tableName = TABLE_PREFIX + GenUtils.upperCharToUnderLine(FEATURE);
            // The SQL text comes from SQLBuilder, but the two bindings below assume it has exactly
            // two placeholders: database name first, then table name.
            String sql = SQLBuilder.buildMetaDataQuerySql(GenConst.DB_TYPE, GenConst.DB_NAME, GenConst.DB_SCHEMA, tableName);
            PreparedStatement preparedStatement = null;
            List<ColumnInfo> list = new ArrayList<>();
            try {
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.setString(1, GenConst.DB_NAME);
                preparedStatement.setString(2, tableName);
                // The ResultSet is not closed directly; under JDBC, closing the statement in
                // finally also closes its ResultSet.
                ResultSet rs = preparedStatement.executeQuery();
                while(rs.next()){
                    // The labels read here must match the column names of the metadata query.
                    // data_type is lower-cased for GenUtils.transformType, and is_nullable becomes
                    // true only for the exact string "YES", so null or "NO" give false.
                    ColumnInfo columnInfo = ColumnInfo.builder()
                            .name(rs.getString("column_name"))
                            .type(rs.getString("data_type").toLowerCase())
                            .comment(rs.getString("column_comment"))
                            .isNullable("YES".equals(rs.getString("is_nullable")))
                            .columnKey(rs.getString("column_key"))
                            .size(rs.getLong("character_maximum_length"))
                            .numericPrecision(rs.getInt("numeric_precision"))
                            .numericScale(rs.getInt("numeric_scale"))
                            .build();
                    list.add(columnInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the message is carried over, so the original exception's stack trace is
                // available only from the printStackTrace above.
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    if(Objects.nonNull(preparedStatement)) {
                        preparedStatement.close();
                    }
                    // The connection is closed even if preparing or running the query failed, but
                    // a failure while closing the statement skips this line, because both are in
                    // one try.
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }

    /**
     * This instance field is initialized when GenerateApplication is constructed, with all
     * connection settings taken from GenConst.
     */
    DBInstance dbInstance = new DBInstance(GenConst.DB_TYPE, GenConst.IP_LOCAL, GenConst.PORT,
            GenConst.DB_NAME, GenConst.USER_NAME, GenConst.PASSWORD);

}
