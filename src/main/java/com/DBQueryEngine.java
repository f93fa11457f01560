package com;

import java.sql.ResultSet;
import java.sql.SQLException;

import model.DB;

public class DBQueryEngine {

    /** The next id of the table: its largest id plus one, "1" when it is empty. */
    public static String GetMaxID(String table) throws SQLException {
        ResultSet rs = DB.getData("SELECT IFNULL(MAX(id), 0) + 1 FROM " + table);
        rs.next();
        return rs.getString(1);
    }
}
