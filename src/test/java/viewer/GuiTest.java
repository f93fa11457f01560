/*
 * Base for the window tests: it resets the test database before each test, disposes every window
 * after it, and offers helpers that drive Swing on the event thread and read the results back. The
 * schema is loaded from schema.sql once per run, after the listed tables are dropped, and a static
 * flag records that it is loaded. Later tests only delete and re-seed rows. Helpers reach a
 * window's components by reflection on their declared field names. Each action is followed by a
 * wait on the event queue, so its effects are visible before the test reads them.
 */
package viewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import model.DB;

/**
 * Drives the real windows on the event thread against the test database (db.url, set by the build),
 * which it fills anew before each test: supplier 1 "Nimal Perera" with GRN 1 "GRN-0001" owing 1000.00.
 */
public abstract class GuiTest {

    /**
     * Lists the tables the tests touch. Each is emptied before every test and dropped before the
     * schema is first loaded.
     */
    static final String[] TABLES = {"user_type", "buz_man", "grn", "payment_reg", "payment_rec", "cash", "card", "cheque_details", "credit"};
    private static boolean schemaLoaded;

    @Before
    public void fillDatabase() throws Exception {
        if (!schemaLoaded) {
            for (String table : TABLES) {
                sql("DROP TABLE IF EXISTS " + table);
            }
            String schema = new String(getClass().getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
            // The schema is split at every semicolon, so schema.sql may hold semicolons only
            // between statements. Blank pieces, such as the text after the last semicolon, are
            // skipped.
            for (String statement : schema.split(";")) {
                if (!statement.isBlank()) {
                    sql(statement);
                }
            }
            schemaLoaded = true;
        }
        // Rows are deleted instead of tables dropped, so the schema is loaded only once.
        for (String table : TABLES) {
            sql("DELETE FROM " + table);
        }
        sql("INSERT INTO user_type VALUES (1, 'Supplier')");
        sql("INSERT INTO buz_man VALUES (1, 1, 'Nimal', 'Perera', '801234567V', '077-1234567', 'Perera Traders', 1)");
        sql("INSERT INTO grn VALUES (1, 'GRN-0001', 1)");
        sql("INSERT INTO payment_reg VALUES (1, 1, 'GRN', 1000, 'Pending')");
        // Seeds one supplier with GRN-0001, registered as a GRN payment of 1000 that is Pending,
        // plus payment record 1 on credit with 1000 due. The next payment id is therefore 2.
        sql("INSERT INTO payment_rec VALUES (1, 1, 1, 1, NOW(), 'Credit', 1, 'Supplier', 0, 0, 1000, 'Pending')");
    }

    @After
    public void closeWindows() throws Exception {
        // Runs three passes, each on the event thread, so windows that open while earlier ones
        // close are disposed too.
        for (int i = 0; i < 3; i++) {
            act(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
        }
    }

    /**
     * Each statement gets a fresh auto-committing connection, separate from the ones held in DB
     * and DB2, so setup takes effect at once.
     */
    public static void sql(String sql) throws Exception {
        try (Connection c = DB.connect(); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }

    /** The first column of the first row, or null when there is none. */
    static String value(String sql) throws Exception {
        // Uses its own fresh connection, so it reads only committed data.
        try (Connection c = DB.connect(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Runs the action on the event thread; returns when it has ended or waits in a modal window. */
    static void act(Runnable action) throws Exception {
        // The action is queued instead of waited on, so a modal dialog it opens cannot block the
        // test. The empty invokeAndWait returns once the action has ended, or once a modal
        // dialog's own event loop reaches it.
        SwingUtilities.invokeLater(action);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Waits for the showing window of that type. */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        // Polls up to 200 times at 25 ms, about five seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Waits for the message box, clicks its button so labelled and returns its message. */
    static String answer(String button) throws Exception {
        // Polls like showing; the message is read after the click, since the pane still holds it.
        for (int i = 0; i < 200; i++) {
            JOptionPane pane = messageBox();
            if (pane != null) {
                for (AbstractButton b : all(pane, AbstractButton.class)) {
                    if (b.getText().equals(button)) {
                        act(b::doClick);
                        return pane.getMessage().toString();
                    }
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no message box with " + button);
    }

    /** The message box showing now, or null. */
    static JOptionPane messageBox() {
        for (Window w : Window.getWindows()) {
            // Relies on the option pane being the first child of the dialog's content pane.
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /**
     * Searches depth first through all nested children, adding each container before what lies
     * inside it.
     */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object window, String name) throws Exception {
        // getDeclaredField finds only fields declared on the window's own class, not inherited
        // ones.
        Field f = window.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(window);
    }

    static String text(Object window, String name) throws Exception {
        Object c = get(window, name);
        // Any component that is neither a text field nor a label fails here with a
        // ClassCastException.
        return c instanceof JTextField ? ((JTextField) c).getText() : ((javax.swing.JLabel) c).getText();
    }

    /** Presses (or, with released, lets go of) the key in the component, through its key listeners. */
    static void key(Component c, int code, boolean released) throws Exception {
        act(() -> {
            // The event goes straight to the component's key listeners, not through the focus
            // system, so the component need not hold focus. No key character is set.
            KeyEvent e = new KeyEvent(c, released ? KeyEvent.KEY_RELEASED : KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : c.getKeyListeners()) {
                if (released) {
                    l.keyReleased(e);
                } else {
                    l.keyPressed(e);
                }
            }
        });
    }

    static void set(Object window, String field, String text) throws Exception {
        JTextField f = get(window, field);
        // Sets the text on the event thread without any key event, so key-driven handlers do not
        // run.
        act(() -> f.setText(text));
    }

    /** Types the text into the field, as its last key is let go. */
    static void type(Object window, String field, String text) throws Exception {
        set(window, field, text);
        // A release of the A key follows, so handlers that run on key release fire as they would
        // after real typing.
        key(get(window, field), KeyEvent.VK_A, true);
    }

    static double number(Object window, String name) throws Exception {
        // Throws NumberFormatException when the label's text is not a number.
        return Double.parseDouble(text(window, name));
    }

    static void doubleClick(JTable table, int row) throws Exception {
        act(() -> {
            table.setRowSelectionInterval(row, row);
            // Column 1's cell rectangle gives a point inside the row, and the click count of 2
            // marks the event as a double-click.
            java.awt.Rectangle r = table.getCellRect(row, 1, true);
            // dispatchEvent delivers the event at once to the table's mouse listeners.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
        });
    }

    static void click(Object window, String button) throws Exception {
        AbstractButton b = get(window, button);
        act(b::doClick);
    }

    static void select(Object window, String combo, int index) throws Exception {
        javax.swing.JComboBox<?> c = get(window, combo);
        // Setting the index fires the combo's action and item listeners, as a user's choice would.
        act(() -> c.setSelectedIndex(index));
    }
}
