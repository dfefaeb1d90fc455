/*
 * Settings for the code generator: database type, name, host, port and login. Host, user and
 * password can be overridden with the JVM properties gen.db.host, gen.db.user and gen.db.password.
 */
package cn.dravatro.common.generateCode;

import cn.dravatro.core.base.jpa.jpaComment.enums.DbTypeEnum;

import java.time.LocalDate;

public class GenConst {

    // ------------ 数据库配置 ------------
    public static final String DB_TYPE = DbTypeEnum.MYSQL.getValue();
    public static final String DB_NAME = "biz-server-03";
    public static final String IP_LOCAL = System.getProperty("gen.db.host", "192.168.0.102");
    public static final String PORT = "3306";
    public static final String USER_NAME = System.getProperty("gen.db.user", "root");
    public static final String PASSWORD = System.getProperty("gen.db.password", "<db-password>");
    public static final String DB_SCHEMA = "public";
    public static final boolean SINGLE_PROJECT = false;

    /**
     * Evaluated once when the class loads, so a long-running JVM keeps its start date.
     */
    public static final String CREATE = LocalDate.now().toString();
}
