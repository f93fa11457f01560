package model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The connection that saves payments: auto-commit is off, so its caller commits or rolls back. */
public class DB2 {

    private static Connection conn;

    public static Connection getconn() throws SQLException {
        if (conn == null) {
            conn = DB.connect();
            conn.setAutoCommit(false);
        }
        return conn;
    }

    public static void putData(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = getconn().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
    }
}
