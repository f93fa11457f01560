/*
 * Drives the GRN Credit Payment screen through its fields, combos and buttons as a user would,
 * starting it from its main method. The tests check what the screen shows and what it writes to
 * the database. Every test starts from GuiTest's seed, GRN-0001 owing 1000.00, and the sums below
 * are traced from that due. The helpers find a GRN, add a cheque and read the paid, due and
 * balance labels. Fields are reached through their declared names, so renaming a field in the
 * screen breaks these tests.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.time.LocalDate;

import javax.swing.JTable;

import org.junit.Test;

/** The stand-alone GRN Credit Payment screen, as its main starts it. */
public class DuePaymentGrnTest extends GuiTest {

    /**
     * Waits until the window is showing before handing it back, so the later steps find its fields
     * built.
     */
    static DuePaymentGrn open() throws Exception {
        DuePaymentGrn.main(new String[0]);
        return showing(DuePaymentGrn.class);
    }

    /** Finds GRN-0001 by its number and double-clicks its history row. */
    static DuePaymentGrn openGrn() throws Exception {
        DuePaymentGrn d = open();
        // Typing the number fills the history table with that GRN's row. Double-clicking row 0
        // then picks it as the GRN to pay.
        type(d, "txtgrnno", "GRN-0001");
        doubleClick(get(d, "tblpaid"), 0);
        return d;
    }

    /**
     * Fills the cheque fields in form order and picks the first real entry of each combo, because
     * index 0 counts as no choice. Only the amount is typed, so key-release handlers run for that
     * field alone. Then the add button is pressed.
     */
    static void cheque(Object d, String no, String date, String amount) throws Exception {
        select(d, "cmbbankname", 1);
        set(d, "txtchequeno", no);
        set(d, "txtbankcode", "7010");
        set(d, "txtfchequedate", date);
        select(d, "cmbchequedetails", 1);
        type(d, "txtchequeamount", amount);
        click(d, "btncheque");
    }

    /**
     * Reads the three summary labels as numbers with a tolerance of 0.001, so 400.0 and 400.00
     * compare as equal.
     */
    static void assertSummary(Object d, double paid, double due, double balance) throws Exception {
        assertEquals(paid, number(d, "lblpaid"), 0.001);
        assertEquals(due, number(d, "lbldueamount"), 0.001);
        assertEquals(balance, number(d, "lblbalance"), 0.001);
    }

    @Test
    public void findGrnByNumber() throws Exception {
        DuePaymentGrn d = open();
        // The date field starts at today.
        assertEquals(LocalDate.now().toString(), text(d, "txtfDate"));
        type(d, "txtgrnno", "GRN-0001");
        JTable paid = get(d, "tblpaid");
        assertEquals(1, paid.getRowCount());
        // Reads five of the history row's columns joined by spaces; the amounts show two decimals.
        assertEquals("GRN-0001 Nimal Perera 1000.00 0.00 1000.00", paid.getValueAt(0, 1) + " " + paid.getValueAt(0, 2) + " "
                + paid.getValueAt(0, 4) + " " + paid.getValueAt(0, 5) + " " + paid.getValueAt(0, 6));
        assertEquals("1", text(d, "txtgrnid"));
        // Finding the GRN also fills the supplier fields from buz_man row 1.
        assertEquals("1 Nimal Perera 077-1234567 Perera Traders", text(d, "txtsupid") + " " + text(d, "txtfirstname") + " "
                + text(d, "txtlastname") + " " + text(d, "txtfcontact1") + " " + text(d, "txtcompany"));
        assertEquals("1", text(d, "lblitemcount"));

        // An unknown number empties the table and sets the count label to 0.
        type(d, "txtgrnno", "GRN-9999");
        assertEquals(0, paid.getRowCount());
        assertEquals("0", text(d, "lblitemcount"));

        // The doubled quote in SQL stores O'N-0001, and typing a number that contains a quote must
        // still find its row.
        sql("UPDATE grn SET grnno = 'O''N-0001'");
        type(d, "txtgrnno", "O'N-0001");
        assertEquals(1, paid.getRowCount());
    }

    @Test
    public void findSupplierByFirstName() throws Exception {
        // Two suppliers start with Ni, but Nisha has status 0 and only one row is expected, so
        // status decides who is listed.
        sql("INSERT INTO buz_man VALUES (2, 1, 'Nisha', 'Silva', '', '071-7654321', 'Silva Stores', 0)");
        sql("INSERT INTO buz_man VALUES (3, 1, 'Nuwan', 'Fernando', '', '072-1111111', 'Fernando Mills', 1)");
        sql("INSERT INTO buz_man VALUES (4, 1, 'D''Costa', 'Silva', '', '073-2222222', 'Costa Traders', 1)");
        DuePaymentGrn d = open();
        type(d, "txtfirstname", "Ni");
        JTable suppliers = get(d, "tblbuzman");
        assertEquals(1, suppliers.getRowCount());

        // Picking the supplier fills its fields and lists its GRNs.
        doubleClick(suppliers, 0);
        assertEquals("1 Nimal Perera 077-1234567 Perera Traders", text(d, "txtsupid") + " " + text(d, "txtfirstname") + " "
                + text(d, "txtlastname") + " " + text(d, "txtfcontact1") + " " + text(d, "txtcompany"));
        JTable paid = get(d, "tblpaid");
        assertEquals(1, paid.getRowCount());
        assertEquals("GRN-0001", paid.getValueAt(0, 1));

        // Clearing the name clears the supplier id and empties both tables.
        type(d, "txtfirstname", "");
        assertEquals("", text(d, "txtsupid"));
        assertEquals(0, paid.getRowCount());
        assertEquals(0, suppliers.getRowCount());

        // A quote in the typed name must not break the search.
        type(d, "txtfirstname", "D'C");
        assertEquals(1, suppliers.getRowCount());
    }

    @Test
    public void pickGrnShowsItsDue() throws Exception {
        DuePaymentGrn d = openGrn();
        assertEquals("1", text(d, "txtgrnid"));
        assertEquals("GRN-0001", text(d, "txtgrnno"));
        // The grand amount is the GRN's due, 1000.00 in the seed.
        assertEquals("1000.00", text(d, "lblgrandamount"));
    }

    @Test
    public void cashAndCardAmounts() throws Exception {
        DuePaymentGrn d = openGrn();
        // Going by what each test then enters, index 1 is cash, 2 is cheque, 3 is card and 4 is
        // multiple payment.
        select(d, "cmbpaymethod", 1);
        type(d, "txtcashamount", "400");
        // Paying 400 against 1000 due gives paid 400, due 600 and no balance.
        assertSummary(d, 400, 600, 0);
        type(d, "txtcashamount", "1200");
        // Paying 1200 overpays by 200: due falls to 0 and the balance shows 200.
        assertSummary(d, 1200, 0, 200);

        select(d, "cmbpaymethod", 3);
        // Switching to card resets the cash amount to 0.0.
        assertEquals("0.0", text(d, "txtcashamount"));
        type(d, "txtcardamount", "400");
        assertSummary(d, 400, 600, 0);
        type(d, "txtcardamount", "1200");
        assertSummary(d, 1200, 0, 200);
    }

    @Test
    public void cheques() throws Exception {
        DuePaymentGrn d = openGrn();
        select(d, "cmbpaymethod", 2);
        JTable table = get(d, "tblcheque");
        // One cheque of 250 is added and counts as paid: paid 250, due 750.
        cheque(d, "100001", "2026-12-20", "250");
        assertEquals(1, table.getRowCount());
        assertEquals("[BOC, 100001, 7010, 2026-12-20, Cash Cheque, 250]", java.util.Arrays.toString(new Object[] {table.getValueAt(0, 0),
            table.getValueAt(0, 1), table.getValueAt(0, 2), table.getValueAt(0, 3), table.getValueAt(0, 4), table.getValueAt(0, 5)}));
        assertEquals(250, number(d, "lblchequenetamount"), 0.001);
        assertSummary(d, 250, 750, 0);

        // The same cheque number is entered again with a different amount, and the screen refuses
        // it as already existing.
        select(d, "cmbbankname", 1);
        set(d, "txtchequeno", "100001");
        set(d, "txtfchequedate", "2026-12-20");
        select(d, "cmbchequedetails", 1);
        type(d, "txtchequeamount", "300");
        click(d, "btncheque");
        assertTrue(answer("OK").contains("Already Exist"));
        assertEquals(1, table.getRowCount());

        set(d, "txtchequeno", "");
        click(d, "btncheque");
        assertEquals("Please enter Cheque No*", answer("OK"));
        assertEquals(1, table.getRowCount());

        // Double-clicking a cheque row takes it out of the table and puts it back into the fields
        // for editing, so paid drops to 0.
        doubleClick(table, 0);
        assertEquals(0, table.getRowCount());
        assertEquals("100001 2026-12-20 250", text(d, "txtchequeno") + " " + text(d, "txtfchequedate") + " " + text(d, "txtchequeamount"));
        assertSummary(d, 0, 1000, 0);

        // Pressing add with the fields still filled puts the 250 cheque back. A second cheque of
        // 100 then makes 350 paid and 650 due.
        click(d, "btncheque");
        cheque(d, "100002", "2026-12-21", "100");
        assertSummary(d, 350, 650, 0);
        act(() -> table.setRowSelectionInterval(0, 0));
        // Delete on the selected first row removes the 250 cheque and leaves the 100 one.
        key(table, KeyEvent.VK_DELETE, false);
        assertEquals(1, table.getRowCount());
        assertEquals("100002", table.getValueAt(0, 1));
        assertEquals(100, number(d, "lblchequenetamount"), 0.001);
        assertSummary(d, 100, 900, 0);
    }

    @Test
    public void multiplePayment() throws Exception {
        DuePaymentGrn d = openGrn();
        select(d, "cmbpaymethod", 4);
        type(d, "txtcashamount", "300");
        type(d, "txtcardamount", "200");
        cheque(d, "100001", "2026-12-20", "100");
        // Cash 300, card 200 and a cheque of 100 add up to 600 paid, leaving 400 due.
        assertSummary(d, 600, 400, 0);
    }

    @Test
    public void submitSavesPaymentsUntilComplete() throws Exception {
        DuePaymentGrn d = openGrn();
        // Submit checks the method first and then the amount for that method, and it saves nothing
        // while either is missing.
        click(d, "btnsubmit");
        assertEquals("Please enter Payment Method", answer("OK"));
        select(d, "cmbpaymethod", 1);
        click(d, "btnsubmit");
        assertEquals("Please Enter Cash Amount ! ", answer("OK"));
        // Only the seeded payment row exists.
        assertEquals("1", value("SELECT COUNT(*) FROM payment_rec"));

        select(d, "cmbpaymethod", 4);
        type(d, "txtcashamount", "200");
        type(d, "txtcardamount", "100");
        // The quote in the cheque number must reach the database unchanged, as the cheque_details
        // check below shows.
        cheque(d, "1000'01", "2026-12-20", "100");
        set(d, "txtfDate", "2026-12-01");
        click(d, "btnsubmit");
        assertEquals("GRN Credit Payment Saved Successfully ! ", answer("OK"));
        // The new payment row takes the next id, 2, with user, register, branch and payer all 1.
        // It records 400 paid of the 1000, so 600 stays due.
        assertEquals("2 1 1 1 2026-12-01 Multiple Payment 1 Supplier 400.00 0.00 600.00", value("SELECT CONCAT_WS(' ', id, user_id, payment_reg_id,"
                + " branch_id, DATE(date), paytype, payer_id, payer_type, paid, balance, due) FROM payment_rec WHERE id = 2"));
        // The cash and card rows are both linked to payment row 2.
        assertEquals("2 200.00", value("SELECT CONCAT_WS(' ', payment_rec_id, total) FROM cash"));
        assertEquals("2 100.00", value("SELECT CONCAT_WS(' ', payment_rec_id, total) FROM card"));
        assertEquals("2 BOC 1000'01 2026-12-20 100.00", value("SELECT CONCAT_WS(' ', payment_rec_id, bank, chequeno, cheque_date, total) FROM cheque_details"));
        // A part payment also writes a credit row holding the 600 that remains.
        assertEquals("2 2026-12-01 400.00 600.00", value("SELECT CONCAT_WS(' ', payment_rec_id, DATE(date), paid, rem_tot) FROM credit"));
        // The GRN still owes money, so the register stays Pending.
        assertEquals("Pending", value("SELECT status FROM payment_reg"));
        // After a save the screen clears: the GRN id is empty and the grand amount is 0.0.
        assertEquals(" 0.0", text(d, "txtgrnid") + " " + text(d, "lblgrandamount"));
        assertEquals(0, ((JTable) get(d, "tblpaid")).getRowCount());

        type(d, "txtgrnno", "GRN-0001");
        doubleClick(get(d, "tblpaid"), 0);
        // The GRN now shows the remaining 600 as its due.
        assertEquals("600.00", text(d, "lblgrandamount"));
        select(d, "cmbpaymethod", 3);
        type(d, "txtcardamount", "600");
        click(d, "btnsubmit");
        assertEquals("GRN Credit Payment Saved Successfully ! ", answer("OK"));
        // Paying the 600 by card brings due to 0.00 in payment row 3.
        assertEquals("3 0.00 600.00", value("SELECT CONCAT_WS(' ', id, due, paid) FROM payment_rec WHERE id = 3"));
        // No second credit row is written once nothing remains owing.
        assertEquals("1", value("SELECT COUNT(*) FROM credit"));
        // The register becomes Complete once the due reaches 0.
        assertEquals("Complete", value("SELECT status FROM payment_reg"));
    }

    @Test
    public void failedSaveLeavesNothingBehind() throws Exception {
        DuePaymentGrn d = openGrn();
        select(d, "cmbpaymethod", 2);
        // Month 13 is not a valid date, so the save fails. The test then expects no payment row,
        // no cheque row and no status change to be left.
        cheque(d, "100001", "2026-13-45", "1000");
        click(d, "btnsubmit");
        // The error message begins with this fixed prefix.
        assertTrue(answer("OK").startsWith("OOoppzz"));
        assertEquals("1", value("SELECT COUNT(*) FROM payment_rec"));
        assertEquals("0", value("SELECT COUNT(*) FROM cheque_details"));
        assertEquals("Pending", value("SELECT status FROM payment_reg"));
    }

    @Test
    public void emptyFieldsAreRefusedInTurn() throws Exception {
        DuePaymentGrn d = openGrn();
        // Adding a cheque with nothing chosen is refused at the first field, the bank name.
        click(d, "btncheque");
        assertEquals("Please enter Bank Name*", answer("OK"));
        select(d, "cmbpaymethod", 1);
        // The amount field keeps only digits and the first decimal point: 12a.5 becomes 12.5, and
        // -1.2.3 becomes 1.23.
        type(d, "txtcashamount", "12a.5");
        assertEquals("12.5", text(d, "txtcashamount"));
        type(d, "txtcashamount", "-1.2.3");
        assertEquals("1.23", text(d, "txtcashamount"));

        set(d, "txtfDate", "");
        set(d, "txtlastname", " ");
        // Empty fields are refused one at a time in form order, date first and then last name. A
        // lone space counts as empty after trimming.
        click(d, "btnsubmit");
        assertEquals("Please enter Date", answer("OK"));
        set(d, "txtfDate", LocalDate.now().toString());
        click(d, "btnsubmit");
        assertEquals("Please enter Last Name*", answer("OK"));
        set(d, "txtlastname", "Perera");
        set(d, "txtfcontact1", "077-12");
        click(d, "btnsubmit");
        // A contact number that is too short is refused.
        assertEquals("Please enter Contact No 1*", answer("OK"));
        // Nothing was saved along the way.
        assertEquals("1", value("SELECT COUNT(*) FROM payment_rec"));
    }

    @Test
    public void resetAsksAndOpensAFreshScreen() throws Exception {
        DuePaymentGrn d = open();
        // The clear button asks first, and No keeps the same screen showing.
        click(d, "btnclear");
        assertEquals("Are you sure you want Clear All Details ? ", answer("No"));
        assertTrue(d.isShowing());

        click(d, "btnclear");
        // Yes disposes this screen and shows a new one in its place.
        answer("Yes");
        assertFalse(d.isDisplayable());
        assertNotSame(d, showing(DuePaymentGrn.class));
    }

    @Test
    public void keysMoveAlongTheFields() throws Exception {
        DuePaymentGrn d = open();
        // Gives the Enter key order through the form. A dash marks a break where the next step is
        // not checked, between the supplier, cheque and amount groups.
        String[] path = {"txtgrnno", "cmbpaymethod", "txtfDate", "txtfirstname", "txtlastname", "txtnic", "txtfcontact1", "txtcompany",
            "-", "cmbbankname", "txtchequeno", "txtbankcode", "txtfchequedate", "cmbchequedetails", "txtchequeamount", "btncheque",
            "-", "txtcashamount", "btnsubmit"};
        for (int i = 0; i + 1 < path.length; i++) {
            if (!path[i].equals("-") && !path[i + 1].equals("-")) {
                // Only a key press is sent, never a release, so key-release handlers such as the
                // searches do not run.
                key(get(d, path[i]), KeyEvent.VK_ENTER, false);
                assertFocus(get(d, path[i + 1]));
            }
        }
        // F1 in the first name field jumps straight to the cash amount.
        key(get(d, "txtfirstname"), KeyEvent.VK_F1, false);
        assertFocus(get(d, "txtcashamount"));
    }

    static void assertFocus(Component c) throws Exception {
        // Focus moves asynchronously, so this waits up to about two seconds, 200 tries of 10 ms
        // each.
        for (int i = 0; i < 200 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; i++) {
            Thread.sleep(10);
        }
        // The component's name labels any failure; the string join turns a missing name into the
        // text null.
        assertEquals(c.getName() + "", c, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
        // No dialog may be open, so a warning raised by Enter counts as a failure.
        assertNull(messageBox());
    }
}
