package model;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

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

    public static void putData(String sql) throws SQLException {
        try (Statement st = getconn().createStatement()) {
            st.executeUpdate(sql);
        }
    }
}
