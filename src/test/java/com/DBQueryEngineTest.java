/*
 * Checks GetMaxID on the seeded data. The empty cash table gives 1, and payment_rec holding id 1
 * gives 2. After ids 9 and 10 are added it gives 11, the largest id plus one rather than the row
 * count plus one.
 */
package com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import viewer.GuiTest;

public class DBQueryEngineTest extends GuiTest {

    @Test
    public void nextIdIsTheLargestPlusOne() throws Exception {
        assertEquals("1", DBQueryEngine.GetMaxID("cash"));
        assertEquals("2", DBQueryEngine.GetMaxID("payment_rec"));
        sql("INSERT INTO payment_rec VALUES (9, 1, 1, 1, NOW(), 'Cash Only', 1, 'Supplier', 1, 0, 999, 'Complete')");
        sql("INSERT INTO payment_rec VALUES (10, 1, 1, 1, NOW(), 'Cash Only', 1, 'Supplier', 1, 0, 998, 'Complete')");
        assertEquals("11", DBQueryEngine.GetMaxID("payment_rec"));
    }
}
