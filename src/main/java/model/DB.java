package model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The program's connection, for queries. Its settings are the system properties
 * db.url, db.user and db.password, by default the MariaDB database "grnpay" on this machine.
 */
public class DB {

    private static Connection conn;

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/grnpay"),
                System.getProperty("db.user", "grnpay"), System.getProperty("db.password", "grnpay"));
    }

    public static ResultSet getData(String sql, Object... params) throws SQLException {
        if (conn == null) {
            conn = connect();
        }
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps.executeQuery();
    }
}
