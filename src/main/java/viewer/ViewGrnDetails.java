/*
 * Lists each GRN that has a payment register row of type GRN, newest GRN first, with the
 * supplier's full name and the register's total and status. The constructor builds the table and
 * then loads it once. A double-click on a row opens the payment screen for that GRN, passing this
 * window both first and last. LoadGRNDetails is public and clears the table before it fills it, so
 * it can run again; the tests expect the status column to change after a save on that screen.
 */
package viewer;

import java.sql.ResultSet;

import javax.swing.GroupLayout;
import javax.swing.table.DefaultTableModel;

import model.DB;

public class ViewGrnDetails extends javax.swing.JFrame {

    public ViewGrnDetails() {
        initComponents();
        LoadGRNDetails();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblgrn = new javax.swing.JTable();

        // Closing this window ends the whole program, including any payment screen it opened.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("GRN Details");

        tblgrn.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "GRN ID", "GRN No", "Supplier ID", "Supplier", "Bill Amount", "Payment Status"
            }
        ) {
            // Cells are read-only, so a double-click selects a row instead of starting an edit.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Columns stay in place, which the click handler relies on because it reads columns 0 to 2
        // by view index.
        tblgrn.getTableHeader().setReorderingAllowed(false);
        tblgrn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblgrnMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblgrn);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
        setLocationRelativeTo(null);
    }

    private void tblgrnMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double-click opens the payment screen; a single click just selects the row.
        if(evt.getClickCount()==2){
            int row=tblgrn.getSelectedRow();
            // -1 means that no row is selected.
            if(row!=-1){
                // Passes the GRN id, the GRN number and the supplier id of the clicked row as
                // text, from columns 0, 1 and 2.
                new DuePaymentGrn(this, true, tblgrn.getValueAt(row, 0).toString(), tblgrn.getValueAt(row, 1).toString(),
                        tblgrn.getValueAt(row, 2).toString(), this).setVisible(true);
            }
        }
    }

    public void LoadGRNDetails() {
        try {
            DefaultTableModel tb = (DefaultTableModel) tblgrn.getModel();
            // The table is emptied first, so each call shows the database as it is now instead of
            // adding duplicate rows.
            tb.setRowCount(0);

            // The comma list of tables makes these inner joins, so a GRN with no supplier or no
            // GRN payment row is left out. A GRN with several such rows appears once for each. The
            // type is bound as a parameter.
            ResultSet rs = DB.getData("SELECT\n"
                    + "grn.id,\n"
                    + "grn.grnno,\n"
                    + "grn.buz_man_id,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "payment_reg.total,\n"
                    + "payment_reg.`status`\n"
                    + "FROM\n"
                    + "grn ,\n"
                    + "buz_man ,\n"
                    + "payment_reg\n"
                    + "WHERE\n"
                    + "grn.buz_man_id = buz_man.id AND\n"
                    + "payment_reg.section_id = grn.id AND\n"
                    + "payment_reg.type = ?  ORDER BY\n"
                    + "grn.id DESC", "GRN");

            while (rs.next()) {
                // The supplier name is the first and last names joined by a space. The total keeps
                // the database's own text, such as 1000.00.
                Object[] arr = {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)+" "+rs.getString(5), rs.getString(6), rs.getString(7)};
                tb.addRow(arr);
            }

        } catch (Exception e) {
            // A failed query only prints its stack trace, and the table stays empty or partly
            // filled.
            e.printStackTrace();
        }
    }

    /**
     * Creates and shows the window on the event thread, as Swing requires.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ViewGrnDetails().setVisible(true);
            }
        });
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblgrn;
}
