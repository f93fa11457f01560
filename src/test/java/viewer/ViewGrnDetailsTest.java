/*
 * Checks the GRN list against the seed and the path from the list to the payment screen.
 * Double-clicking a row opens the screen already filled for that GRN, with the supplier fields
 * locked and the clear button labelled Close. One test pays the full due in cash and expects the
 * screen to close and the list to show Complete. The other marks the supplier unavailable and
 * expects a warning and empty supplier fields.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** The GRN list and the payment screen that it opens for one GRN. */
public class ViewGrnDetailsTest extends GuiTest {

    static JTable openList() throws Exception {
        ViewGrnDetails.main(new String[0]);
        // The list fills in its constructor, so its table can be read as soon as the window shows.
        return get(showing(ViewGrnDetails.class), "tblgrn");
    }

    @Test
    public void payTheListedGrnInCash() throws Exception {
        JTable list = openList();
        assertEquals(1, list.getRowCount());
        // The supplier name joins first and last names, and the total keeps the database's 1000.00
        // text.
        assertEquals("1 GRN-0001 1 Nimal Perera 1000.00 Pending", list.getValueAt(0, 0) + " " + list.getValueAt(0, 1) + " "
                + list.getValueAt(0, 2) + " " + list.getValueAt(0, 3) + " " + list.getValueAt(0, 4) + " " + list.getValueAt(0, 5));

        doubleClick(list, 0);
        DuePaymentGrn d = showing(DuePaymentGrn.class);
        assertEquals("1 GRN-0001 Nimal Perera 077-1234567", text(d, "txtgrnid") + " " + text(d, "txtgrnno") + " "
                + text(d, "txtfirstname") + " " + text(d, "txtlastname") + " " + text(d, "txtfcontact1"));
        // The supplier name field is disabled when the screen is opened from the list.
        assertFalse(((JTextField) get(d, "txtfirstname")).isEnabled());
        assertEquals(1, ((JTable) get(d, "tblpaid")).getRowCount());
        assertEquals("1000.00", text(d, "lblgrandamount"));
        assertEquals("Close", ((javax.swing.JButton) get(d, "btnclear")).getText());

        select(d, "cmbpaymethod", 1);
        // Paying the whole 1000 leaves nothing due.
        type(d, "txtcashamount", "1000");
        click(d, "btnsubmit");
        assertEquals("GRN Credit Payment Saved Successfully ! ", answer("OK"));
        // One more pass of the event queue lets the screen close after its message box.
        act(() -> { });
        assertFalse(d.isDisplayable());
        assertEquals("Complete", value("SELECT status FROM payment_reg"));
        // The list was reloaded while it stayed open, without reopening it.
        assertEquals("Complete", list.getValueAt(0, 5));
    }

    @Test
    public void supplierNotAvailableAndClose() throws Exception {
        // Setting status 2 on every supplier makes the screen warn instead of filling the supplier
        // fields.
        sql("UPDATE buz_man SET status = 2");
        doubleClick(openList(), 0);
        assertEquals("This Main Supplier Currently not Available ,Please Check ! ", answer("OK"));
        DuePaymentGrn d = showing(DuePaymentGrn.class);
        assertEquals("", text(d, "txtfirstname"));

        // Here the clear button also asks first; No keeps the screen, and Yes disposes it.
        click(d, "btnclear");
        answer("No");
        assertTrue(d.isShowing());
        click(d, "btnclear");
        answer("Yes");
        assertFalse(d.isDisplayable());
    }
}
