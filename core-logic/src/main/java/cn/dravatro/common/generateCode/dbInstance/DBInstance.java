/*
 * Holds the connection settings and opens one JDBC connection on demand. That connection is reused
 * until it closes, and then reopened. Only the MySQL type is accepted, and the URL uses the
 * MariaDB driver scheme.
 */
package cn.dravatro.common.generateCode.dbInstance;

import cn.dravatro.core.base.jpa.jpaComment.enums.DbTypeEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The database the generator reads; connects on the first getConnection().
 */
public class DBInstance {

    private final String dbType;

    private final String ip;

    private final String port;

    private final String dbName;

    private final String user;

    private final String password;

    /**
     * Null until the first successful connect; this class never closes it.
     */
    private Connection connection;

    public DBInstance(String dbType, String ip, String port, String dbName, String user, String password) {
        this.dbType = dbType;
        this.ip = ip;
        this.port = port;
        this.dbName = dbName;
        this.user = user;
        this.password = password;
    }

    /**
     * Returns the open connection, or null when the type is unknown or connecting fails.
     */
    public Connection getConnection() {
        try {
            // A closed connection is replaced, so a caller closing it does not break later calls.
            if (connection == null || connection.isClosed()) {
                if (!DbTypeEnum.MYSQL.getValue().equalsIgnoreCase(dbType)) {
                    return null;
                }
                String url = "jdbc:mariadb://" + ip + ":" + port + "/" + dbName;
                connection = DriverManager.getConnection(url, user, password);
            }
            return connection;
        } catch (SQLException e) {
            // The failure is only printed, so callers must check the result for null.
            e.printStackTrace();
            return null;
        }
    }
}
