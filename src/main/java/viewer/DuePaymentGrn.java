/*
 * Records a credit payment against a goods-received note (GRN) in a Swing dialog. The payment can
 * be cash, card, one or more cheques, or a mix, and it is written to the payment tables. In one
 * mode the caller passes a GRN id and supplier id, and the dialog loads that supplier, the pending
 * payment history and the amount still owed. In the other mode the user finds the GRN by number or
 * the supplier by first name, then picks a history row. Every amount edit runs
 * AllFinalCalculations, which sets the paid, balance and due labels, and SavePayment reads those
 * labels back when it saves.
 */
package viewer;

import com.ConstantData;
import com.DBQueryEngine;
import com.DateUp;
import com.Empty;
import com.Format;
import com.Messages;
import com.Validation;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import model.DB;
import model.DB2;

/**
 * One dialog serves both modes, and singlemode tells them apart. The selected index of
 * cmbpaymethod (1 cash only, 2 cheque only, 3 card only, 4 multiple) drives four places: which
 * fields are enabled, which calculation branch runs, which guard applies on submit and which
 * detail rows SavePayment inserts. All four compare the index by number, so they must stay in step
 * with the combo's list.
 */
public class DuePaymentGrn extends javax.swing.JDialog {
    
    /**
     * Supplier id passed by the GRN-bound constructor. LoadBuzman calls isEmpty on it and puts it
     * straight into its query. Single mode never assigns it, so it stays null there, and only
     * firstLoad, which that mode never runs, reaches LoadBuzman in this class.
     */
    String mainsupplierid;
    /**
     * GRN id passed by the GRN-bound constructor and used only by loadPayHistorybyGrnid. The rest
     * of the dialog reads the GRN id from txtgrnid instead. Single mode fills txtgrnid from search
     * results and history rows, so this field is only meaningful in the GRN-bound mode.
     */
    String grnid;
    /**
     * True when the dialog was opened without a GRN. It decides four things: whether a double
     * click on a supplier loads that supplier's credit history, whether history rows can be
     * picked, whether a successful save clears the form or closes it, and whether Reset reopens a
     * fresh dialog or just closes this one.
     */
    boolean singlemode=false;
    /**
     * The caller's GRN details view. After a successful save, SavePayment calls its LoadGRNDetails
     * so that view shows the new payment. It is null in single mode, and SavePayment checks for
     * null before calling it.
     */
    ViewGrnDetails grndetail;
   
    /**
     * Opens the dialog bound to one GRN. The fields are assigned before firstLoad runs because
     * firstLoad's helpers read them: LoadBuzman uses mainsupplierid, loadPayHistorybyGrnid uses
     * grnid, and LoadPayments reads the id back from txtgrnid. Calling firstLoad earlier would
     * make those helpers hit nulls or empty text inside their try blocks, so the supplier, history
     * and amount would stay unloaded.
     */
    public DuePaymentGrn(java.awt.Frame parent, boolean modal,String grnid,String grnno,String supplierid,ViewGrnDetails grndetail) {
        super(parent, modal);
         initComponents();
         this.grnid=grnid;
         this.grndetail=grndetail;
         mainsupplierid=supplierid;
         singlemode=false;
         txtgrnid.setText(grnid);
         txtgrnno.setText(grnno);
         firstLoad();        
    }
    
     /**
      * Opens the free-standing mode with nothing preselected. mainsupplierid, grnid and grndetail
      * stay null. The GRN, supplier and outstanding amount are filled in later by the search
      * handlers and table double clicks.
      */
     public DuePaymentGrn(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
         initComponents();
         singlemode=true;
         firstloadout();        
    }

   
    /**
     * Builds every control and wires each listener to the handler methods below. The controls are:
     * the header bar, the GRN and payment-method row, the card panel, the history table, the cash
     * and summary panel, the supplier panel and the cheque panel. The numbers in the GroupLayout
     * calls are pixel gaps and sizes.
     */
    private void initComponents() {
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtcardamount = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        lblbalance = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        lbldueamount = new javax.swing.JLabel();
        lblcashpay = new javax.swing.JLabel();
        txtcashamount = new javax.swing.JTextField();
        btnclear = new javax.swing.JButton();
        btnsubmit = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        lblpaid = new javax.swing.JLabel();
        lblgrandamount = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lblfname = new javax.swing.JLabel();
        txtfirstname = new javax.swing.JTextField();
        lbllastname = new javax.swing.JLabel();
        txtlastname = new javax.swing.JTextField();
        lblnic = new javax.swing.JLabel();
        lblcontact1 = new javax.swing.JLabel();
        lblcompany = new javax.swing.JLabel();
        lblid = new javax.swing.JLabel();
        txtsupid = new javax.swing.JTextField();
        txtfcontact1 = new javax.swing.JFormattedTextField();
        txtnic = new javax.swing.JTextField();
        txtcompany = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblbuzman = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblpaid = new javax.swing.JTable();
        jLabel8 = new javax.swing.JLabel();
        lblitemcount = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        lblbankname = new javax.swing.JLabel();
        cmbbankname = new javax.swing.JComboBox<>();
        lblchequenum = new javax.swing.JLabel();
        txtchequeno = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtbankcode = new javax.swing.JTextField();
        lblchequedate = new javax.swing.JLabel();
        txtfchequedate = new javax.swing.JFormattedTextField();
        lblchequeamount = new javax.swing.JLabel();
        txtchequeamount = new javax.swing.JTextField();
        lblchequdetails = new javax.swing.JLabel();
        cmbchequedetails = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblcheque = new javax.swing.JTable();
        btncheque = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        lblchequenetamount = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtgrnid = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtgrnno = new javax.swing.JTextField();
        lblpaymentmethod = new javax.swing.JLabel();
        cmbpaymethod = new javax.swing.JComboBox<>();
        lbldate = new javax.swing.JLabel();
        txtfDate = new javax.swing.JFormattedTextField();
        jLabel1 = new javax.swing.JLabel();

        jLabel2.setText("jLabel2");

        jButton1.setText("jButton1");

        // Closing the window disposes only this dialog. When the class runs standalone, main adds
        // its own listener so that closing also exits the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setType(java.awt.Window.Type.UTILITY);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Card Payment"));

        jLabel6.setText("Card Amount Rs.");

        txtcardamount.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Amount fields start at "0.0" rather than empty because AllFinalCalculations parses them
        // with Double.valueOf. An empty string would throw there, and the catch would leave every
        // summary label unchanged.
        txtcardamount.setText("0.0");
        txtcardamount.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtcardamountActionPerformed(evt);
            }
        });
        // The card field recalculates on key release rather than key press, because by release the
        // field's text already includes the typed character.
        txtcardamount.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcardamountKeyReleased(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6)
                .addGap(18, 18, 18)
                .addComponent(txtcardamount, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(140, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtcardamount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Cash Payment & Summary"));

        jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); 
        jLabel15.setText("Due Amount Rs.");

        jLabel17.setText("Balance Amount Rs.");

        lblbalance.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); 
        lblbalance.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblbalance.setText("0.0");

        jLabel19.setText("Due Amount Rs.");

        lbldueamount.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); 
        lbldueamount.setForeground(new java.awt.Color(255, 51, 51));
        lbldueamount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbldueamount.setText("0.0");

        lblcashpay.setText("Cash Amount Rs.");

        txtcashamount.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtcashamount.setText("0.0");
        // Cash field listeners: a key press handles Enter navigation before the text changes, and
        // a key release validates and recalculates after the new character is in the field.
        txtcashamount.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtcashamountKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtcashamountKeyReleased(evt);
            }
        });

        btnclear.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
        btnclear.setText("Reset");
        btnclear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnclearActionPerformed(evt);
            }
        });

        btnsubmit.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
        btnsubmit.setText("Submit");
        btnsubmit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnsubmitActionPerformed(evt);
            }
        });

        jLabel18.setText("Pay Amount Rs.");

        lblpaid.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); 
        lblpaid.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblpaid.setText("0.0");

        lblgrandamount.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18)); 
        lblgrandamount.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // lblgrandamount holds the amount still owed on the selected GRN. btnsubmitActionPerformed
        // refuses to save unless it parses above zero, and AllFinalCalculations does nothing at
        // all while it is zero or less. That makes loading this label the step that unlocks the
        // rest of the form.
        lblgrandamount.setText("0.0");

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(lblcashpay)
                        .addGap(31, 31, 31)
                        .addComponent(txtcashamount))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(114, 114, 114)
                        .addComponent(lblpaid, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel18)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel19)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lbldueamount, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel17)
                        .addGap(18, 18, 18)
                        .addComponent(lblbalance, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 68, Short.MAX_VALUE)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                        .addComponent(btnsubmit, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addGap(35, 35, 35)
                        .addComponent(btnclear, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                        .addComponent(lblgrandamount, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel15)
                        .addGap(46, 46, 46))))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(38, 38, 38)
                        .addComponent(lblgrandamount)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnclear)
                            .addComponent(btnsubmit)))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblcashpay)
                            .addComponent(txtcashamount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel15))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel18)
                            .addComponent(lblpaid))
                        .addGap(13, 13, 13)
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel17)
                            .addComponent(lblbalance))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel19)
                            .addComponent(lbldueamount))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Supplier Details"));

        lblfname.setText("First Name*");

        // First-name field listeners: Enter on key press moves focus on, and key release runs the
        // supplier search, so the search always sees the text including the last keystroke.
        txtfirstname.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtfirstnameKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtfirstnameKeyReleased(evt);
            }
        });

        lbllastname.setText("Last Name*");

        txtlastname.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtlastnameKeyPressed(evt);
            }
        });

        lblnic.setText("NIC");

        lblcontact1.setText("Contact No 1*");

        lblcompany.setText("Company");

        lblid.setText("ID");

        txtsupid.setEditable(false);

         // Contact numbers are masked as three digits, a hyphen and seven digits. The try exists
         // only because the MaskFormatter constructor declares ParseException for a bad pattern,
         // and the catch just prints it.
         try {
             txtfcontact1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("###-#######")));
         } catch (ParseException ex) {
             ex.printStackTrace();
         }
         txtfcontact1.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtfcontact1KeyPressed(evt);
             }
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 txtfcontact1KeyReleased(evt);
             }
         });

         txtnic.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtnicKeyPressed(evt);
             }
         });

         txtcompany.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 txtcompanyKeyReleased(evt);
             }
         });

         // Supplier search results. The canEdit array in the anonymous model returns false for all
         // four columns, so cells cannot be edited in place. setBuzmantoFields reads columns 0 to
         // 3 by position, so the column order here must match the order in which
         // loadSupplierbyFirstName builds each row.
         tblbuzman.setModel(new DefaultTableModel(
             new Object [][] {

             },
             new String [] {
                 "ID", "Name", "Contact 1", "Company"
             }
         ) {
             boolean[] canEdit = new boolean [] {
                 false, false, false, false
             };

             public boolean isCellEditable(int rowIndex, int columnIndex) {
                 return canEdit [columnIndex];
             }
         });
         // Column reordering is disabled because the handlers read cells with JTable.getValueAt,
         // which takes view column indexes. Dragging a header would change which value each fixed
         // index returns.
         tblbuzman.getTableHeader().setReorderingAllowed(false);
         tblbuzman.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                 tblbuzmanMouseClicked(evt);
             }
         });
         jScrollPane2.setViewportView(tblbuzman);
         // Zero is only a preferred width, so the ID column shrinks but stays in the model.
         // setBuzmantoFields and loadSupplierCreditHistory still read the id from it.
         if (tblbuzman.getColumnModel().getColumnCount() > 0) {
             tblbuzman.getColumnModel().getColumn(0).setPreferredWidth(0);
         }

         GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
         jPanel3.setLayout(jPanel3Layout);
         jPanel3Layout.setHorizontalGroup(
             jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel3Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                     .addGroup(jPanel3Layout.createSequentialGroup()
                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(lblid)
                             .addComponent(lbllastname)
                             .addComponent(lblfname))
                         .addGap(24, 24, 24)
                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(txtlastname)
                             .addGroup(jPanel3Layout.createSequentialGroup()
                                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                     .addComponent(txtfirstname, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                                     .addComponent(txtsupid, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                 .addGap(0, 42, Short.MAX_VALUE))))
                     .addGroup(jPanel3Layout.createSequentialGroup()
                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(lblcontact1)
                             .addComponent(lblnic)
                             .addComponent(lblcompany))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(txtcompany, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                             .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                 .addComponent(txtfcontact1)
                                 .addComponent(txtnic, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
                         .addGap(0, 0, Short.MAX_VALUE)))
                 .addContainerGap())
         );
         jPanel3Layout.setVerticalGroup(
             jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                 .addGap(22, 22, 22)
                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lblid)
                     .addComponent(txtsupid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(14, 14, 14)
                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lblfname)
                     .addComponent(txtfirstname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(18, 18, 18)
                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lbllastname)
                     .addComponent(txtlastname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(18, 18, 18)
                 .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel3Layout.createSequentialGroup()
                         .addComponent(lblcontact1)
                         .addGap(27, 27, 27)
                         .addComponent(lblnic))
                     .addGroup(jPanel3Layout.createSequentialGroup()
                         .addComponent(txtfcontact1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addGap(18, 18, 18)
                         .addComponent(txtnic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addGap(21, 21, 21)
                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                             .addComponent(txtcompany, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                             .addComponent(lblcompany))))
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                 .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                 .addContainerGap())
         );

         jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Payment History"));

         // History of payment records for GRNs whose registration is still pending, newest record
         // first. loadPayHistorybyGrnid, loadHistorybyGRNno and loadSupplierCreditHistory each
         // fill it. Its first two columns, GRN id and GRN number, are what tblpaidMouseClicked
         // copies into the header fields.
         tblpaid.setModel(new DefaultTableModel(
             new Object [][] {

             },
             new String [] {
                 "GRN ID", "GRN No", "Supplier", "Date", "Bill Amount", "Paid Amount", "Due Amount"
             }
         ) {
             boolean[] canEdit = new boolean [] {
                 false, false, false, false, false, false, false
             };

             public boolean isCellEditable(int rowIndex, int columnIndex) {
                 return canEdit [columnIndex];
             }
         });
         tblpaid.getTableHeader().setReorderingAllowed(false);
         tblpaid.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                 tblpaidMouseClicked(evt);
             }
         });
         jScrollPane3.setViewportView(tblpaid);
         // Narrows the GRN id and GRN number columns. Only the preferred width changes, so
         // tblpaidMouseClicked still finds both values at view columns 0 and 1.
         if (tblpaid.getColumnModel().getColumnCount() > 0) {
             tblpaid.getColumnModel().getColumn(0).setPreferredWidth(0);
             tblpaid.getColumnModel().getColumn(1).setPreferredWidth(10);
         }

         jLabel8.setText("Items");

         lblitemcount.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
         lblitemcount.setText("0");

         GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
         jPanel4.setLayout(jPanel4Layout);
         jPanel4Layout.setHorizontalGroup(
             jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel4Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(jScrollPane3)
                     .addGroup(jPanel4Layout.createSequentialGroup()
                         .addComponent(jLabel8)
                         .addGap(18, 18, 18)
                         .addComponent(lblitemcount, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                         .addGap(0, 0, Short.MAX_VALUE)))
                 .addContainerGap())
         );
         jPanel4Layout.setVerticalGroup(
             jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabel8)
                     .addComponent(lblitemcount))
                 .addContainerGap())
         );

         jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Cheque Payment"));

         lblbankname.setText("Bank Name*");

         // Bank choices. Index 0 is the "--Select--" entry that clearChequeDetails returns to. The
         // selected item's text is stored as the cheque's bank in tblcheque, and
         // isnotAvilablethisCheque compares it against each staged row.
         cmbbankname.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "--Select--", "BOC", "Sampath", "HNB", "Commercial", "Nation Trust" }));
         cmbbankname.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 cmbbanknameActionPerformed(evt);
             }
         });
         cmbbankname.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 cmbbanknameKeyPressed(evt);
             }
         });

         lblchequenum.setText("Cheque No*");

         txtchequeno.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtchequenoKeyPressed(evt);
             }
         });

         jLabel12.setText("Bank Code");

         txtbankcode.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtbankcodeKeyPressed(evt);
             }
         });

         lblchequedate.setText("Cheque Date*");

         // The cheque date uses the same year-month-day mask as the payment date. Its text,
         // including the mask's hyphens, goes into column 3 of tblcheque and then into
         // cheque_details.cheque_date unchanged.
         try {
             txtfchequedate.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("####-##-##")));
         } catch (ParseException ex) {
             ex.printStackTrace();
         }
         txtfchequedate.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtfchequedateKeyPressed(evt);
             }
         });

         lblchequeamount.setText("Amount Rs.*");

         txtchequeamount.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
         txtchequeamount.setText("0.0");
         txtchequeamount.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtchequeamountKeyPressed(evt);
             }
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 txtchequeamountKeyReleased(evt);
             }
         });

         lblchequdetails.setText("Details*");

         // Cheque kind. The chosen text goes into column 4 of tblcheque and later into
         // cheque_details.details. Index 0, the "--Select--" entry, is restored after each Apply.
         cmbchequedetails.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "--Select--", "Cash Cheque", "Date Cheque", "Cross Cheque" }));
         cmbchequedetails.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 cmbchequedetailsKeyPressed(evt);
             }
         });

         // Cheques staged for the current payment. Column 5 holds the amount exactly as typed;
         // CalculationChequeAmount parses it with Double.parseDouble, and SavePayment writes it
         // unchanged as the total.
         tblcheque.setModel(new DefaultTableModel(
             new Object [][] {

             },
             new String [] {
                 "Bank Name", "Cheque No", "Bank Code", "Cheque Date", "Details", "Amount"
             }
         ) {
             boolean[] canEdit = new boolean [] {
                 false, false, false, false, false, false
             };

             public boolean isCellEditable(int rowIndex, int columnIndex) {
                 return canEdit [columnIndex];
             }
         });
         tblcheque.getTableHeader().setReorderingAllowed(false);
         tblcheque.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(java.awt.event.MouseEvent evt) {
                 tblchequeMouseClicked(evt);
             }
         });
         tblcheque.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 tblchequeKeyPressed(evt);
             }
         });
         jScrollPane1.setViewportView(tblcheque);

         btncheque.setText("Apply");
         btncheque.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 btnchequeActionPerformed(evt);
             }
         });

         jLabel3.setText("Net Amount Rs.");

         lblchequenetamount.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); 
         lblchequenetamount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
         lblchequenetamount.setText("0.0");

         GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
         jPanel5.setLayout(jPanel5Layout);
         jPanel5Layout.setHorizontalGroup(
             jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel5Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel5Layout.createSequentialGroup()
                         .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(lblchequedate)
                             .addComponent(jLabel12)
                             .addComponent(lblchequeamount)
                             .addComponent(lblchequdetails))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                             .addComponent(txtchequeamount)
                             .addComponent(txtbankcode)
                             .addComponent(txtfchequedate)
                             .addComponent(cmbchequedetails, 0, 129, Short.MAX_VALUE))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addComponent(btncheque, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                         .addGap(31, 31, 31))
                     .addGroup(jPanel5Layout.createSequentialGroup()
                         .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addGroup(jPanel5Layout.createSequentialGroup()
                                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                     .addComponent(lblbankname)
                                     .addComponent(lblchequenum))
                                 .addGap(20, 20, 20)
                                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                     .addComponent(cmbbankname, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                     .addComponent(txtchequeno, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)))
                             .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE))
                         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
             .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                 .addComponent(jLabel3)
                 .addGap(18, 18, 18)
                 .addComponent(lblchequenetamount, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                 .addContainerGap())
         );
         jPanel5Layout.setVerticalGroup(
             jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel5Layout.createSequentialGroup()
                 .addGap(20, 20, 20)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lblbankname)
                     .addComponent(cmbbankname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(18, 18, 18)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lblchequenum)
                     .addComponent(txtchequeno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabel12)
                     .addComponent(txtbankcode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(21, 21, 21)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(lblchequedate)
                     .addComponent(txtfchequedate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(18, 18, 18)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(lblchequdetails)
                     .addComponent(cmbchequedetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addGap(18, 18, 18)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(txtchequeamount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(lblchequeamount)
                     .addComponent(btncheque))
                 .addGap(18, 18, Short.MAX_VALUE)
                 .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                 .addGap(18, 18, 18)
                 .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabel3)
                     .addComponent(lblchequenetamount))
                 .addGap(20, 20, 20))
         );

         jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());

         jLabel4.setText("GRN ID");

         // GRN id is read-only. It is filled by the constructor, by loadHistorybyGRNno or by
         // picking a history row. SavePayment passes it to getPaymentRegid to find the pending
         // registration it pays against.
         txtgrnid.setEditable(false);
         txtgrnid.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 txtgrnidActionPerformed(evt);
             }
         });

         jLabel5.setText("GRN No");

         // GRN number field listeners: Enter on key press moves focus on, and key release re-runs
         // the exact-number lookup after each keystroke.
         txtgrnno.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtgrnnoKeyPressed(evt);
             }
             public void keyReleased(java.awt.event.KeyEvent evt) {
                 txtgrnnoKeyReleased(evt);
             }
         });

         lblpaymentmethod.setText("Payment Method");

         // The order of this list matters. Indexes 1 to 4 (cash only, cheque only, card only,
         // multiple) are compared by number in feildsEnable, AllFinalCalculations,
         // btnsubmitActionPerformed and SavePayment. SavePayment also stores the selected item's
         // display text as the paytype column, so renaming an entry changes what is saved.
         cmbpaymethod.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "--Select--", "Cash Only", "Cheque Only", "Card Payment Only", "Multiple Payment" }));
         cmbpaymethod.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 cmbpaymethodActionPerformed(evt);
             }
         });
         cmbpaymethod.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 cmbpaymethodKeyPressed(evt);
             }
         });

         lbldate.setText("Date");

         // Payment date in year-month-day digits. SavePayment appends the current time to this
         // text to build the stored date-time.
         try {
             txtfDate.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("####-##-##")));
         } catch (ParseException ex) {
             ex.printStackTrace();
         }
         txtfDate.addKeyListener(new java.awt.event.KeyAdapter() {
             public void keyPressed(java.awt.event.KeyEvent evt) {
                 txtfDateKeyPressed(evt);
             }
         });

         GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
         jPanel6.setLayout(jPanel6Layout);
         jPanel6Layout.setHorizontalGroup(
             jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel6Layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(jLabel4)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(txtgrnid, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                 .addGap(32, 32, 32)
                 .addComponent(jLabel5)
                 .addGap(18, 18, 18)
                 .addComponent(txtgrnno, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                 .addGap(47, 47, 47)
                 .addComponent(lblpaymentmethod)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                 .addComponent(cmbpaymethod, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                 .addComponent(lbldate)
                 .addGap(18, 18, 18)
                 .addComponent(txtfDate, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                 .addGap(44, 44, 44))
         );
         jPanel6Layout.setVerticalGroup(
             jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel6Layout.createSequentialGroup()
                 .addGap(24, 24, 24)
                 .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(jLabel4)
                     .addComponent(jLabel5)
                     .addComponent(txtgrnno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(txtgrnid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(lblpaymentmethod)
                     .addComponent(cmbpaymethod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(lbldate)
                     .addComponent(txtfDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
         jPanel1.setLayout(jPanel1Layout);
         jPanel1Layout.setHorizontalGroup(
             jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                             .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                             .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                 .addGap(22, 22, 22))
         );
         jPanel1Layout.setVerticalGroup(
             jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel1Layout.createSequentialGroup()
                 .addGap(3, 3, 3)
                 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                 .addContainerGap())
         );

         jLabel1.setBackground(new java.awt.Color(255, 51, 51));
         jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); 
         jLabel1.setForeground(new java.awt.Color(255, 255, 255));
         jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
         jLabel1.setText("GRN Credit Payment");
         jLabel1.setOpaque(true);

         GroupLayout layout = new GroupLayout(getContentPane());
         getContentPane().setLayout(layout);
         layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup().addContainerGap()
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                     .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                 .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         // pack sizes the dialog from the preferred sizes above, and a null location reference
         // centres it on the screen.
         pack();
         setLocationRelativeTo(null);
    }

    /**
     * Ignores the "--Select--" entry at index 0. For any other method, feildsEnable first zeroes
     * cash and card for the new method, and only then does AllFinalCalculations run, so the labels
     * reflect the cleared inputs. Example: switching from cash 500 to cheque only sets cash back
     * to "0.0" and shows paid equal to whatever cheque net is still staged.
     */
    private void cmbpaymethodActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if(cmbpaymethod.getSelectedIndex()!=0){
            feildsEnable();
            AllFinalCalculations();
        }
    }                                            

    /**
     * Enter moves focus along fixed chains, and the handlers below repeat this pattern. Header and
     * supplier chain: GRN number, payment method, date, first name, last name, NIC, contact,
     * company. Cheque chain: bank, cheque number, bank code, cheque date, details, amount, then
     * the Apply button.
     */
    private void cmbpaymethodKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            txtfDate.grabFocus();
        }
    }                                       

    private void txtfDateKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            txtfirstname.grabFocus();
        }
    }                                   

    /**
     * Enter in the cash field jumps to Submit, so a keyboard user can type the amount and save
     * without the mouse.
     */
    private void txtcashamountKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            btnsubmit.grabFocus();
        }
    }                                        

    /**
     * Runs after every keystroke, once Validation.validatedouble has handled the text. Non-empty
     * text triggers recalculation only when a method is chosen; with no method, focus moves to the
     * method combo and the labels stay as they were. An emptied field is reset to "0.0" by
     * clearCashamount before recalculating, so AllFinalCalculations never parses an empty cash
     * string.
     */
    private void txtcashamountKeyReleased(java.awt.event.KeyEvent evt) {                                          
         Validation.validatedouble(txtcashamount);
         if(!txtcashamount.getText().isEmpty()){
            if(cmbpaymethod.getSelectedIndex()!=0){
                 AllFinalCalculations();
            }else{
                  cmbpaymethod.grabFocus();
            }
         }else{
            clearCashamount();
             AllFinalCalculations();
         } 
    }                                         

    private void btnclearActionPerformed(java.awt.event.ActionEvent evt) {                                         
        clearAll();
    }                                        

    /**
     * Saves only when every guard passes. The && conditions are checked left to right and stop at
     * the first false one: a grand amount above zero, a supplier id and GRN id present, then the
     * Empty checks on method, date, first name, last name and contact. Each method then needs its
     * own positive amount: staged cheques with a net above zero, cash, card, or for multiple a
     * paid total above zero.
     */
    private void btnsubmitActionPerformed(java.awt.event.ActionEvent evt) {                                          
         // Double.parseDouble on the grand amount label expects a plain number. Every path that
         // resets this label writes "0.0" rather than leaving it empty.
         if(Double.parseDouble(lblgrandamount.getText().trim())> 0
           && !txtsupid.getText().isEmpty()
           && !txtgrnid.getText().isEmpty()    
           && !Empty.ComboBox(cmbpaymethod, Empty.Text+lblpaymentmethod.getText())   
           && !Empty.DateFormatedFeild(txtfDate, Empty.Text+lbldate.getText())
           && !Empty.TxtFieldEmpty(txtfirstname, Empty.Text+lblfname.getText())
           && !Empty.TxtFieldEmpty(txtlastname, Empty.Text+lbllastname.getText())
           && !Empty.ContactNumberFormatedFeild(txtfcontact1, Empty.Text+lblcontact1.getText()) ){
                
               if(cmbpaymethod.getSelectedIndex()==2){
                   
                   // Both the row count and the net label are checked. The net label is set by
                   // CalculationChequeAmount on every add and delete, and is zeroed by
                   // AllFinalCalculations when no method is selected.
                   if(tblcheque.getRowCount() !=0 && Double.parseDouble(lblchequenetamount.getText())>0){
                      SavePayment();
                   }else{
                      Messages.warningjoption("Please Enter Cheque Details ! ");
                   }
                   
               }else if(cmbpaymethod.getSelectedIndex()==1){
                  
                    if(Double.parseDouble(txtcashamount.getText())>0){
                         SavePayment();
                     }else{
                       Messages.warningjoption("Please Enter Cash Amount ! ");
                     }
                   
               }else if(cmbpaymethod.getSelectedIndex()==3){
                    if(Double.parseDouble(txtcardamount.getText())>0){
                       SavePayment();
                    }else{
                      Messages.warningjoption("Please Enter Card Amount ! ");
                    }
                   
               }else if(cmbpaymethod.getSelectedIndex()==4){
                     // For multiple payment, the paid label is the sum of cash, cheques and card
                     // set by AllFinalCalculations, so any one positive part is enough. Example:
                     // cash 0, card 250 and no cheques give paid 250.0, and the save goes ahead.
                     if(Double.parseDouble(lblpaid.getText())>0){
                       SavePayment();
                    }else{
                      Messages.warningjoption("Please Increase Pay Amount ! ");
                    }
               }

          }
    }                                         

    /**
     * F1 from the bank combo, the first-name field or the company field jumps to the cash amount
     * and selects its text, so typing replaces the "0.0" instead of appending to it.
     */
    private void cmbbanknameKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           txtchequeno.grabFocus();
        }else if(evt.getKeyCode()==KeyEvent.VK_F1){
            txtcashamount.grabFocus();
            txtcashamount.selectAll();
        }
    }                                      

    
    private void txtchequenoKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           txtbankcode.grabFocus();
        }
    }                                      

  
    private void txtbankcodeKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
          txtfchequedate.grabFocus();
        }
    }                                      

    
    private void txtfchequedateKeyPressed(java.awt.event.KeyEvent evt) {                                          
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){
          cmbchequedetails.grabFocus();
        }
    }                                         

   
    private void txtchequeamountKeyPressed(java.awt.event.KeyEvent evt) {                                           
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
          btncheque.grabFocus();
        }
    }                                          

   
    /**
     * Only validates the text. A cheque amount counts toward the totals once Apply adds it to the
     * table, not while it is being typed.
     */
    private void txtchequeamountKeyReleased(java.awt.event.KeyEvent evt) {                                            
         Validation.validatedouble(txtchequeamount);
    }                                           

    
    /**
     * Selecting the whole amount lets the next keystroke overwrite the default "0.0".
     */
    private void cmbchequedetailsKeyPressed(java.awt.event.KeyEvent evt) {                                            
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
          txtchequeamount.grabFocus();
          txtchequeamount.selectAll();
        }
    }                                           

   
    /**
     * A double click moves the row back into the entry fields and removes it from the table,
     * because LoadChequeDetailsintoFeilds ends with DeleteCheque. The recalculation that follows
     * lowers paid and raises due by that cheque's amount until it is applied again.
     */
    private void tblchequeMouseClicked(java.awt.event.MouseEvent evt) {                                       
       if(tblcheque.getRowCount()!=0){
        if(evt.getClickCount()==2){
           LoadChequeDetailsintoFeilds();
                AllFinalCalculations();
        }
       }
    }                                      

    
    /**
     * Delete removes the selected cheque. DeleteCheque refreshes only the cheque net label, so
     * AllFinalCalculations must follow to carry the change into paid, balance and due.
     */
    private void tblchequeKeyPressed(java.awt.event.KeyEvent evt) {                                     
       if(tblcheque.getRowCount()!=0){
         if(evt.getKeyCode()==KeyEvent.VK_DELETE){
           DeleteCheque();
                AllFinalCalculations();
         }
       }
    }                                    

  
    /**
     * Apply stages a cheque only after all of these pass: the five Empty checks in order, a chosen
     * payment method, a bank and cheque-number pair not already staged, and an amount above zero.
     * feildsEnable disables this button for cash only and card only, and those choices also empty
     * the table.
     */
    private void btnchequeActionPerformed(java.awt.event.ActionEvent evt) {                                          
       if(!Empty.ComboBox(cmbbankname, Empty.Text+lblbankname.getText())
        && !Empty.TxtFieldEmpty(txtchequeno, Empty.Text+lblchequenum.getText())
        && !Empty.DateFormatedFeild(txtfchequedate, Empty.Text+lblchequedate.getText())
        && !Empty.ComboBox(cmbchequedetails, Empty.Text+lblchequdetails.getText())
        && !Empty.TxtFieldEmpty(txtchequeamount, Empty.Text+lblchequeamount.getText())){
              if(cmbpaymethod.getSelectedIndex()==0){
                 cmbpaymethod.grabFocus();
              }else{   
                  // isnotAvilablethisCheque runs first and shows its own warning on a duplicate.
                  // The amount check after it shows nothing, so a zero amount is simply not added.
                  if(isnotAvilablethisCheque() && Double.parseDouble(txtchequeamount.getText())>0){
                    addChequeDetailstoTable();
                  }
              }
      }
              
    }                                         

   
    private void txtfirstnameKeyPressed(java.awt.event.KeyEvent evt) {                                        
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){
             txtlastname.grabFocus();
         }else if(evt.getKeyCode()==KeyEvent.VK_F1){
            txtcashamount.grabFocus();
            txtcashamount.selectAll();
         }
    }                                       

    /**
     * Searches as the user types. Emptying the field clears the whole form through clearAllFields,
     * which ends by focusing the GRN number field, so focus is pulled back to first name
     * afterwards. The field is disabled in the GRN-bound mode, so only single mode reaches this
     * handler.
     */
    private void txtfirstnameKeyReleased(java.awt.event.KeyEvent evt) {                                         
         if(!txtfirstname.getText().isEmpty()){
           loadSupplierbyFirstName();
         }else{
           clearAllFields();
           txtfirstname.grabFocus();
         }
    }                                        

    
    private void txtlastnameKeyPressed(java.awt.event.KeyEvent evt) {                                       
       if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           txtnic.grabFocus();
       }
    }                                      

    
    private void txtfcontact1KeyPressed(java.awt.event.KeyEvent evt) {                                        
       if(evt.getKeyCode()==KeyEvent.VK_ENTER){
          txtcompany.grabFocus();
       }
    }                                       

    private void txtfcontact1KeyReleased(java.awt.event.KeyEvent evt) {                                         
        
    }                                        

    
    private void txtnicKeyPressed(java.awt.event.KeyEvent evt) {                                  
       if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           txtfcontact1.grabFocus();
       }
    }                                 

    /**
     * Unlike the other F1 shortcuts, this one is handled on key release, the only listener the
     * company field has.
     */
    private void txtcompanyKeyReleased(java.awt.event.KeyEvent evt) {                                       
        if(evt.getKeyCode()==KeyEvent.VK_F1){
            txtcashamount.grabFocus();
            txtcashamount.selectAll();
        }
    }                                      

    
    /**
     * Double-clicking a supplier copies it into the supplier fields. In single mode it also
     * replaces the history table with every pending GRN payment record of that supplier, ready for
     * the user to pick a row. Focus then returns to first name.
     */
    private void tblbuzmanMouseClicked(java.awt.event.MouseEvent evt) {                                       
        if(evt.getClickCount()==2){
            if(tblbuzman.getRowCount()!=0){
                setBuzmantoFields();
                if(singlemode){
                   loadSupplierCreditHistory(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 0).toString());
                }
                txtfirstname.grabFocus();
               
            }
        }
    }                                      

    private void cmbbanknameActionPerformed(java.awt.event.ActionEvent evt) {                                            
       
    }                                           

    private void txtgrnnoKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            cmbpaymethod.grabFocus();
        }
    }                                   

    /**
     * Each keystroke re-runs the lookup with an exact match on the GRN number, so rows appear only
     * once the text equals a stored number. Emptying the field resets the whole form.
     */
    private void txtgrnnoKeyReleased(java.awt.event.KeyEvent evt) {                                     
         if(!txtgrnno.getText().isEmpty()){
             loadHistorybyGRNno();
         }else{
             clearAllFields();
         }
    }                                    

    /**
     * Only in single mode. Picking a history row passes that row's GRN id to LoadPayments, copies
     * the GRN id and number into the header fields, and recalculates. This is the only step in
     * single mode that sets lblgrandamount, so Submit stays blocked until a row has been picked.
     */
    private void tblpaidMouseClicked(java.awt.event.MouseEvent evt) {                                     
         if(singlemode){
           if(evt.getClickCount()==2){
              if(tblpaid.getRowCount()!=0){
                 LoadPayments(tblpaid.getValueAt(tblpaid.getSelectedRow(), 0).toString());
                      txtgrnid.setText(tblpaid.getValueAt(tblpaid.getSelectedRow(), 0).toString());
                      txtgrnno.setText(tblpaid.getValueAt(tblpaid.getSelectedRow(), 1).toString());
                      AllFinalCalculations();
              }
          }
         }
    }                                    

    private void txtgrnidActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
    }                                        

    private void txtcardamountActionPerformed(java.awt.event.ActionEvent evt) {                                              
    }                                             

    /**
     * Same flow as the cash field: validate, recalculate only when a method is chosen, and reset
     * an emptied field to "0.0" through clearCardamount before recalculating.
     */
    private void txtcardamountKeyReleased(java.awt.event.KeyEvent evt) {                                          
       Validation.validatedouble(txtcardamount);
       if(!txtcardamount.getText().isEmpty()){
          if(cmbpaymethod.getSelectedIndex()!=0){
                  AllFinalCalculations();
          }else{  
              cmbpaymethod.grabFocus();
          }
       }else{
           clearCardamount();
           AllFinalCalculations();
       } 
    }                                         

    /**
     * Copies the selected search row into the supplier fields. Index 1 of each split exists
     * because loadSupplierbyFirstName always puts the underscore between the two names. NIC is not
     * in the search table, so txtnic keeps whatever text it had.
     */
    private void setBuzmantoFields() {
        // the Name column holds "firstname_lastname"
        txtsupid.setText(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 0).toString());
        txtfirstname.setText(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 1).toString().split("_")[0]);
        txtlastname.setText(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 1).toString().split("_")[1]);
        txtfcontact1.setText(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 2).toString());
        txtcompany.setText(tblbuzman.getValueAt(tblbuzman.getSelectedRow(), 3).toString());
    }
    
      /**
       * Rebuilds the supplier table from buz_man rows that have status 1, user type Supplier and a
       * first name starting with the typed text. The trailing % makes the LIKE a prefix match, so
       * "Sa" finds every first name beginning with "Sa". The table is emptied first so results
       * never pile up across keystrokes. First and last name are joined with "_" for
       * setBuzmantoFields to split again.
       */
      private void loadSupplierbyFirstName() {
        try {
            DefaultTableModel tb = (DefaultTableModel) tblbuzman.getModel();
            tb.setRowCount(0);
            ResultSet rs = DB.getData("SELECT\n"
                    + "buz_man.id,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "buz_man.contact_1,\n"
                    + "buz_man.company\n"
                    + "FROM\n"
                    + "buz_man ,\n"
                    + "user_type\n"
                    + "WHERE\n"
                    + "buz_man.`status` = '1' AND\n"
                    + "buz_man.user_type_id = user_type.id AND\n"
                    + "user_type.type = 'Supplier' AND\n"
                    + "buz_man.fname  like ?", txtfirstname.getText().trim()+"%");

            while (rs.next()) {
                
                String id=rs.getString(1);
                String name=rs.getString(2)+"_"+rs.getString(3);
                String contact=rs.getString(4);
                String company=rs.getString(5);
                
                Object[] arr = {id,name,contact,company};
                tb.addRow(arr);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



   
    /**
     * Standalone entry point. It applies the Windows look and feel when that is installed, logging
     * any failure and keeping the default otherwise. It then opens a single-mode dialog on the
     * event thread and exits the process when the dialog is closed.
     */
    public static void main(String args[]) {
        
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DuePaymentGrn.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DuePaymentGrn.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DuePaymentGrn.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DuePaymentGrn.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                DuePaymentGrn dialog = new DuePaymentGrn(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

  
    
    
    /**
     * Setup for the GRN-bound mode. The supplier fields and GRN number are disabled because the
     * caller fixes both. It then loads the supplier, the pending payment history and the
     * outstanding amount, and focuses the payment method. Reset is relabelled Close because
     * clearAll only disposes the dialog in this mode.
     */
    private void firstLoad(){
        txtfDate.setValue(new DateUp().getCurrentDate());
        txtfirstname.setEnabled(false);
        txtlastname.setEnabled(false);
        txtnic.setEnabled(false);
        txtfcontact1.setEnabled(false);
        txtcompany.setEnabled(false);
        txtgrnno.setEnabled(false);
        LoadBuzman();
        loadPayHistorybyGrnid();
        LoadPayments(txtgrnid.getText().trim());

         cmbpaymethod.grabFocus();
         btnclear.setText("Close");
    }
    
      /**
       * Prepares the form for the chosen method and zeroes cash and card, so amounts from the
       * previous method do not carry over. Cash only, card only and multiple also empty the cheque
       * table, while cheque only keeps any staged cheques. Index 0 changes nothing. The cheque net
       * label is not reset here, but AllFinalCalculations ignores it whenever the table is empty.
       */
      private void feildsEnable(){
      
     if(cmbpaymethod.getSelectedIndex()==1){
         btncheque.setEnabled(false);
         txtcashamount.setEditable(true);
         txtcardamount.setEditable(false);
         txtcashamount.setText("0.0");
         txtcardamount.setText("0.0");
        
        DefaultTableModel tbl=(DefaultTableModel) tblcheque.getModel();
        tbl.setRowCount(0);
        
     }else if(cmbpaymethod.getSelectedIndex()==2){
       btncheque.setEnabled(true);
       txtcashamount.setEditable(false);
       txtcardamount.setEditable(false);
       txtcashamount.setText("0.0");
       txtcardamount.setText("0.0");
     
     }else if(cmbpaymethod.getSelectedIndex()==3){
         btncheque.setEnabled(false);
         txtcashamount.setEditable(false);
         txtcardamount.setEditable(true);
         txtcashamount.setText("0.0");
         txtcardamount.setText("0.0");
      
      DefaultTableModel tbl=(DefaultTableModel) tblcheque.getModel();
      tbl.setRowCount(0);
      
     }else if(cmbpaymethod.getSelectedIndex()==4){
       btncheque.setEnabled(true);
       txtcashamount.setEditable(true);
       txtcardamount.setEditable(true);
       txtcashamount.setText("0.0");
       txtcardamount.setText("0.0");
     
       DefaultTableModel tbl=(DefaultTableModel) tblcheque.getModel();
       tbl.setRowCount(0);
      
     }
    }
    
       /**
        * Fills the supplier fields for mainsupplierid. If the buz_man row has status 1, the fields
        * are filled; any other status shows an error message and leaves them as they were. If no
        * row matches, nothing happens. Only the first row is read.
        */
       public void LoadBuzman() {
        try {
           
                if (!mainsupplierid.isEmpty()) {
                    ResultSet rs = DB.getData("SELECT\n"
                            + "buz_man.fname,\n"
                            + "buz_man.lname,\n"
                            + "buz_man.nic,\n"
                            + "buz_man.contact_1,\n"
                            + "buz_man.company,buz_man.status\n"
                            + "FROM\n"
                            + "buz_man\n"
                            + "WHERE\n"
                            + "buz_man.id = '"+mainsupplierid+"' \n"
                            + ""
                            );

                    if (rs.next()) {
                             if(rs.getInt(6)==1){
                               txtsupid.setText(mainsupplierid);
                               txtfirstname.setText(rs.getString(1));
                               txtlastname.setText(rs.getString(2));
                               txtfcontact1.setValue(rs.getString(4));
                               txtcompany.setText(rs.getString(5));
                             }else{
                               Messages.errorjoption("This Main Supplier Currently not Available ,Please Check ! ");
                             }
                    }

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
       

       
       /**
        * Empties the supplier fields and the search table, then focuses first name. Callers that
        * go on to focus another field, such as clearAllFields, override that focus.
        */
       private void clearSupplierAll(){
         try {
            
            txtsupid.setText("");
            txtfirstname.setText("");
            txtlastname.setText("");
            txtnic.setText("");
            txtfcontact1.setValue("");
            txtcompany.setText("");
            
            DefaultTableModel tbl = (DefaultTableModel) tblbuzman.getModel();
            tbl.setRowCount(0);
            
             txtfirstname.grabFocus();
            
         } catch (Exception e) {
             e.printStackTrace();
         }
       }
       
        /**
         * Looks up a secondary contact of mainsupplierid. It matches sec_buzmen rows with status 1
         * and type "GRN Supplier" under a buz_man with status 1, whose contact1 starts with the
         * current contact text. Only the first match fills the id and name fields, and NIC and
         * company are left untouched.
         */
        private void LoadSupplierfromContact1() {
        try {

            ResultSet rs = DB.getData("SELECT\n"
                    + "sec_buzmen.id,\n"
                    + "sec_buzmen.fname,\n"
                    + "sec_buzmen.lname,\n"
                    + "sec_buzmen.nic,\n"
                    + "\n"
                    + "sec_buzmen.contact2\n"
                    + "FROM\n"
                    + "sec_buzmen ,\n"
                    + "buz_man\n"
                    + "WHERE\n"
                    + "\n"
                    + "sec_buzmen.`status` = '1' AND\n"
                    + "sec_buzmen.buz_man_id = '" + mainsupplierid + "' AND\n"
                    + "sec_buzmen.buz_man_id = buz_man.id AND\n"
                    + "buz_man.`status` = '1' AND sec_buzmen.type = 'GRN Supplier' and \n"
                    + "sec_buzmen.contact1 LIKE '" + txtfcontact1.getText() + "%'");

            if (rs.next()) {

                txtsupid.setText(rs.getString(1));
                txtfirstname.setText(rs.getString(2));
                txtlastname.setText(rs.getString(3));

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
        
         /**
          * Stages the entry fields as a new cheque row. The order is add, sum, recalculate, clear:
          * CalculationChequeAmount must update the net label before AllFinalCalculations reads it,
          * and the fields are cleared only after the row has been built from their text.
          */
         private void addChequeDetailstoTable(){
         try {
             
            DefaultTableModel tb= (DefaultTableModel) tblcheque.getModel();
            String bank=cmbbankname.getSelectedItem().toString();
            String chequeno=txtchequeno.getText();
            String bankcode=txtbankcode.getText();
            String chequedate=txtfchequedate.getText();
            String chequedetails=cmbchequedetails.getSelectedItem().toString();
            String chequeamount=txtchequeamount.getText();
            
            Object arr[]={bank,chequeno,bankcode,chequedate,chequedetails,chequeamount};
            tb.addRow(arr);
            
            CalculationChequeAmount();
            AllFinalCalculations();
            
            clearChequeDetails();
            
         } catch (Exception e) {
             e.printStackTrace();
         }
    }
           /**
            * Sums column 5 of every cheque row and shows the total through Format.decimal3. With
            * no rows the label shows the formatted zero. Example: rows of 1500.0 and 2500 total
            * 4000.0 before formatting. If an amount fails to parse, the exception skips the label
            * update, so the label keeps its previous text.
            */
           private double CalculationChequeAmount() {
        double cheamount = 0.0;
        try {
            
            if (tblcheque.getRowCount() != 0) {

                for (int i = 0; i < tblcheque.getRowCount(); i++) {

                    cheamount += Double.parseDouble(tblcheque.getValueAt(i, 5).toString());

                }

            }

            lblchequenetamount.setText(Format.decimal3.format(cheamount));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cheamount;
    }
     
        /**
         * Removes the selected cheque row and refreshes only the cheque net label. Callers must
         * then run AllFinalCalculations so paid, balance and due follow.
         */
        private void DeleteCheque(){
        try {
           
            DefaultTableModel tb = (DefaultTableModel) tblcheque.getModel();
            
            tb.removeRow(tblcheque.getSelectedRow());
            CalculationChequeAmount();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
        /**
         * Edits a staged cheque by moving it out of the table. The row's six values are copied
         * into the entry fields, then the row is deleted. Because the row is gone, pressing Apply
         * again is not rejected as a duplicate of itself.
         */
        private void LoadChequeDetailsintoFeilds(){
        try {
            
              cmbbankname.setSelectedItem(tblcheque.getValueAt(tblcheque.getSelectedRow(), 0));
              txtchequeno.setText(tblcheque.getValueAt(tblcheque.getSelectedRow(), 1).toString());
              txtbankcode.setText(tblcheque.getValueAt(tblcheque.getSelectedRow(), 2).toString());
              txtfchequedate.setValue(tblcheque.getValueAt(tblcheque.getSelectedRow(), 3).toString());
              cmbchequedetails.setSelectedItem(tblcheque.getValueAt(tblcheque.getSelectedRow(), 4).toString());
              txtchequeamount.setText(tblcheque.getValueAt(tblcheque.getSelectedRow(), 5).toString());
            
              DeleteCheque();
            
        } catch (Exception e) {
            
             e.printStackTrace();
        }
        
    }
        
         /**
          * Returns true unless a staged row has the same bank name and cheque number as the entry
          * fields; on a match it shows a warning and returns false. The same cheque number at a
          * different bank is allowed. An empty table skips the loop and returns true.
          * String.equals is called with the cell object, so only exactly equal text matches.
          */
         private boolean isnotAvilablethisCheque(){
        boolean bol=true;
        try {
            for (int i = 0; i < tblcheque.getRowCount(); i++) {
                
                String bnkname=cmbbankname.getSelectedItem().toString();
                String chequeno=txtchequeno.getText();
                
              if(bnkname.equals(tblcheque.getValueAt(i, 0)) && chequeno.equals(tblcheque.getValueAt(i, 1))){
                   Messages.warningjoption("This Cheque Already Exist in the Table. Please Check ! ");
                   bol=false;
                   break;
              }else{
                   bol=true;
              }
               
            }
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }
        
        return bol;
    }
         
         
            /**
             * Resets the cheque entry fields: the amount goes back to "0.0" and both combos return
             * to index 0. Focus moves to the bank combo, ready for the next cheque.
             */
            private void clearChequeDetails(){
                 txtchequeno.setText("");
                 txtbankcode.setText("");
                 txtfchequedate.setValue("");
                 txtchequeamount.setText("0.0");
                 
                 cmbbankname.setSelectedIndex(0);
                 cmbchequedetails.setSelectedIndex(0);
                 
                 cmbbankname.grabFocus();
            }
            /**
             * Recalculates the summary labels from lblgrandamount and the current method's inputs,
             * and does nothing while the grand amount is zero or less. The method's amount (cash,
             * cheque net, card, or all three for multiple) becomes paid. A shortfall becomes due
             * and any excess becomes balance, with the other label set to "0.0". Example: grand
             * 1000 and cash 600 give paid 600.0 and due 400; cash 1200 gives balance 200.0 and due
             * 0.0.
             */
            public void AllFinalCalculations() {
        try {
            double grandamount = Double.valueOf(lblgrandamount.getText());
            if(grandamount>0.0){
            double chequeamount = 0.0;
            
            if (tblcheque.getRowCount() != 0) {
                // The net label is used only while the table has rows. With an empty table the
                // cheque share counts as zero, even if the label still shows an older value.
                chequeamount = Double.valueOf(lblchequenetamount.getText());
            }

            double cash = Double.valueOf(txtcashamount.getText());
            double card = Double.valueOf(txtcardamount.getText());

            if (cmbpaymethod.getSelectedIndex() == 1) {
                // Paid is written with String.valueOf, while due goes through Format.decimal3.
                // btnsubmitActionPerformed and SavePayment both parse these labels back, and
                // SavePayment stores them as text.
                lblpaid.setText(String.valueOf(cash));

                double last = grandamount - cash;
                if (last > 0.0) {
                    lbldueamount.setText(Format.decimal3.format(last));
                    lblbalance.setText("0.0");
                } else {
                    double bal = cash - grandamount;
                    lblbalance.setText(String.valueOf(bal));
                    lbldueamount.setText("0.0");
                }

            } else if (cmbpaymethod.getSelectedIndex() == 2) {
                lblpaid.setText(String.valueOf(chequeamount));

                double last = grandamount - chequeamount;
                if (last > 0.0) {
                   lbldueamount.setText(Format.decimal3.format(last));
                    lblbalance.setText("0.0");
                } else {
                    double bal = chequeamount - grandamount;
                     lblbalance.setText(Format.decimal3.format(bal));
                    lbldueamount.setText("0.0");
                }

            }else if (cmbpaymethod.getSelectedIndex() == 3) {
                lblpaid.setText(String.valueOf(card));

                double last = grandamount - card;
                if (last > 0.0) {
                    lbldueamount.setText(Format.decimal3.format(last));
                    lblbalance.setText("0.0");
                } else {
                    double bal = card - grandamount;
                    lblbalance.setText(String.valueOf(bal));
                    lbldueamount.setText("0.0");
                }

            }else if (cmbpaymethod.getSelectedIndex() == 4) {
                
                 // Multiple payment adds all three sources. Example: cash 300, cheques 500 and
                 // card 100 give paid 900.0. Against a grand amount of 1000 that leaves due 100.
                 // Against a grand amount of 800 it gives balance 100 and due 0.0.
                 double tot = cash + chequeamount + card;
                 lblpaid.setText(String.valueOf(tot));
                
                double last = grandamount - tot;
                if (last > 0.0) {
                    lbldueamount.setText(Format.decimal3.format(last));
                    lblbalance.setText("0.0");
                } else {
                    double bal = tot - grandamount;
                    lblbalance.setText(Format.decimal3.format(bal));
                    lbldueamount.setText("0.0");
                }

            }else {
                
               // Reached only with index 0 selected, and it also zeroes the entry fields and the
               // cheque net. cmbpaymethodActionPerformed never gets here because it skips index 0.
               // The amount key handlers and the cheque table handlers can, since they recalculate
               // without checking the method first.
               lblpaid.setText("0.0");
               lblbalance.setText("0.0");
               lbldueamount.setText("0.0");
               txtcashamount.setText("0.0");
               txtcardamount.setText("0.0");
               lblchequenetamount.setText("0.0");
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
            
            /**
             * Zeroes the summary labels and the cash field, and selects the cash text so it can be
             * overwritten. Callers recalculate afterwards, so the labels end up reflecting
             * whatever card and cheque amounts remain.
             */
            private void clearCashamount() {
        
        lblpaid.setText("0.0");
        lblbalance.setText("0.0");
        lbldueamount.setText("0.0");
        txtcashamount.setText("0.0");
        txtcashamount.selectAll();
    }
       /**
        * Reset asks for confirmation first. In single mode it disposes this dialog and opens a
        * fresh non-modal single-mode dialog owned by ConstantData.home, which is how the whole
        * form gets cleared. In GRN-bound mode it only closes the dialog.
        */
       private void clearAll(){
          if(singlemode){
            int part = JOptionPane.showConfirmDialog(null, "Are you sure you want Clear All Details ? ", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
               if (part == JOptionPane.YES_OPTION) {
                  dispose();
                  new DuePaymentGrn(ConstantData.home, false).setVisible(true);
               }
          }else{
             int part = JOptionPane.showConfirmDialog(null, "Are you sure you want Clear All Details ? ", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
               if (part == JOptionPane.YES_OPTION) {
                 dispose();
              }
          }
       }
        
        /**
         * Writes one payment, keyed by a new payment_rec id: a payment_rec row, detail rows for
         * the chosen method, and a credit row when money is still due. It then commits on the DB2
         * connection. When due is exactly zero, the GRN's payment_reg row is marked
         * Status_COMPLETE. Later lookups match only pending registrations, so that GRN no longer
         * appears in them. Any exception shows a warning and rolls back the connection.
         */
        public void SavePayment() {

        Connection conn = null;

        try {

            conn = DB2.getconn();
            
            // Returns "0" when the GRN has no pending registration, and the inserts below then
            // carry that value as payment_reg_id.
            String paymentregid=getPaymentRegid(txtgrnid.getText().trim());

            // Combines the date typed in the form with the current clock time from DateUp, so the
            // stored time is always the moment of saving.
            String datetime = txtfDate.getText().trim()+" "+DateUp.getCurrentTime();     
            
            // Due is read from the label AllFinalCalculations last set. It is never negative,
            // because overpayment goes into the balance label and due is set to "0.0".
            double dueamount=Double.parseDouble(lbldueamount.getText());
            
            String status="";
            
            if(dueamount>0){
              status=ConstantData.Status_PENDING;
            }else if(dueamount==0){
                 status=ConstantData.Status_COMPLETE;
                 
                  DB2.putData("update payment_reg set status='"+ConstantData.Status_COMPLETE+"'  where id='"+paymentregid+"' ");
            }
            
            String payerid = txtsupid.getText().trim();
            String payertype = "Supplier";

            // The id from DBQueryEngine.GetMaxID is reused as payment_rec_id in every cash,
            // cheque_details, card and credit row below, which ties them all to this record.
            String paymentrecid = DBQueryEngine.GetMaxID("payment_rec");
            // The date-time is passed as an extra argument next to the statement's one ? marker.
            // paytype stores the combo's display text. Paid, balance and due are copied straight
            // from the labels as text.
            DB2.putData("insert into payment_rec (id,user_id,payment_reg_id,branch_id,date,paytype,payer_id,payer_type,paid,balance,due,status)  values ('"+paymentrecid+"','" + ConstantData.logUserId + "',"
                    + "'" + paymentregid + "','" + ConstantData.branchId + "',"
                    + "?,'" + cmbpaymethod.getSelectedItem() + "',"
                    + "'" + payerid + "','" + payertype + "','" + lblpaid.getText() + "',"
                    + "'" + lblbalance.getText() + "','" + lbldueamount.getText() + "',"
                    + "'" + ConstantData.Status_COMPLETE + "')", datetime);

            
              if (cmbpaymethod.getSelectedIndex() == 1) {
                    DB2.putData("insert into cash (payment_rec_id,detail,total,status)  values ('"+paymentrecid+"',"
                            + "'GRN Cash','" + txtcashamount.getText() + "',"
                            + "'" + ConstantData.Status_COMPLETE + "')");

                } else if (cmbpaymethod.getSelectedIndex() == 2) {
                    
                    
                            
                        // Cheque only: inserts one cheque_details row per staged cheque, passing
                        // the six cell values for the six ? markers in table-column order.
                        for (int i = 0; i < tblcheque.getRowCount(); i++) {

                            String bnk = tblcheque.getValueAt(i, 0).toString();
                            String chequeno = tblcheque.getValueAt(i, 1).toString();
                            String bnkcode = tblcheque.getValueAt(i, 2).toString();
                            String chequedate = tblcheque.getValueAt(i, 3).toString();
                            String details = tblcheque.getValueAt(i, 4).toString();
                            String total = tblcheque.getValueAt(i, 5).toString();

                            DB2.putData("insert into cheque_details (payment_rec_id,bank,chequeno,bankcode,cheque_date,details,total,status)  values ('"+paymentrecid+"',"
                                    + "?,?,"
                                    + "?,?,"
                                    + "?,?,"
                                    + "'" + ConstantData.Status_COMPLETE + "')", bnk, chequeno, bnkcode, chequedate, details, total);
                        }
                              

                }else if (cmbpaymethod.getSelectedIndex() == 4) {
                    
                    //cash
                      if(Double.parseDouble(txtcashamount.getText())> 0){
                     // Multiple payment: each source gets rows only when its amount is above zero.
                     // Example: a mix of cash and card with no cheques writes one cash row, one
                     // card row and no cheque_details rows.
                     DB2.putData("insert into cash (payment_rec_id,detail,total,status)  values ('"+paymentrecid+"',"
                            + "'GRN Cash','" +txtcashamount.getText()+ "',"
                            + "'" + ConstantData.Status_COMPLETE + "')");
                      }
                     //cheque
                      if(Double.parseDouble(lblchequenetamount.getText())> 0 && tblcheque.getRowCount()!=0){
                     
                         for (int i = 0; i < tblcheque.getRowCount(); i++) {

                            String bnk = tblcheque.getValueAt(i, 0).toString();
                            String chequeno = tblcheque.getValueAt(i, 1).toString();
                            String bnkcode = tblcheque.getValueAt(i, 2).toString();
                            String chequedate = tblcheque.getValueAt(i, 3).toString();
                            String details = tblcheque.getValueAt(i, 4).toString();
                            String total = tblcheque.getValueAt(i, 5).toString();

                            DB2.putData("insert into cheque_details (payment_rec_id,bank,chequeno,bankcode,cheque_date,details,total,status)  values ('"+paymentrecid+"',"
                                    + "?,?,"
                                    + "?,?,"
                                    + "?,?,"
                                    + "'" + ConstantData.Status_COMPLETE + "')", bnk, chequeno, bnkcode, chequedate, details, total);
                        }
                     
                      }
                     
                  //card    
                  if(Double.parseDouble(txtcardamount.getText())>0){
                     
                        DB2.putData("insert into card (payment_rec_id,detail,total,status)  values ('"+paymentrecid+"',"
                            + "'GRN Card Payment','" +txtcardamount.getText() + "',"
                            + "'" + ConstantData.Status_COMPLETE + "')");
                       
                             
                  }
                  
                }else if (cmbpaymethod.getSelectedIndex() == 3) {
                    
                      DB2.putData("insert into card (payment_rec_id,detail,total,status)  values ('"+paymentrecid+"',"
                            + "'GRN Card Payment','" + txtcardamount.getText() + "',"
                            + "'" + ConstantData.Status_COMPLETE + "')");
                   
                } 
              
              // When the payment does not settle the GRN, a credit row records the paid amount and
              // the remaining due, using the same date-time as the payment record.
              if(dueamount>0){
               DB2.putData("insert into credit (payment_rec_id,date,paid,rem_tot,status)  values ('"+paymentrecid+"',"
                + "?,'"+lblpaid.getText()+"','"+lbldueamount.getText()+"',"
                + "'" + ConstantData.Status_COMPLETE + "')", datetime);
              }
      
            // Commit is the last step, so nothing above counts as saved until here. Afterwards the
            // caller's GRN view is refreshed, and the dialog either clears for the next payment
            // (single mode) or closes.
            if (conn != null) {
                conn.commit();
                Messages.normaljoption("GRN Credit Payment Saved Successfully ! ");
                
                if(grndetail !=null){
                   grndetail.LoadGRNDetails();
                }
                  
                if(singlemode){
                    clearAllFields();
                }else{
                    dispose();
                }
              
            }

        } catch (Exception e) {
            
            Messages.warningjoption("OOoppzz ,Somthing wrong this Saving Process,Plaese Try again !");
            e.printStackTrace();

            try {
                conn.rollback();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }

    }

        /**
         * Finds the pending GRN registration for the given GRN id and returns its id as text. With
         * no match, or on a query error, it returns "0". If several rows match, only the first is
         * read.
         */
        private String getPaymentRegid(String grn_id){
        String id="0";
        try {
            
              ResultSet rs=DB.getData("SELECT\n"
                      + "payment_reg.id\n"
                      + "FROM\n"
                      + "payment_reg\n"
                      + "WHERE\n"
                      + "payment_reg.section_id = '"+grn_id+"' AND\n"
                      + "payment_reg.`status` = '"+ConstantData.Status_PENDING+"' AND\n"
                      + "payment_reg.type = 'GRN' ");
              
              if(rs.next()){
                   id=rs.getString(1);
              }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
        
          /**
           * Sets lblgrandamount to the due column of the newest payment_rec for the GRN's pending
           * registration (ordered by id descending, first row only). The amount shown is therefore
           * what is still owed after the latest payment, not the registration total. Example: a
           * 5000 total with payments leaving due 3000 and then 1200 shows 1200. With no record the
           * label stays "0.0", which blocks Submit.
           */
          private void LoadPayments(String grn_id) {
        try {
           
                ResultSet rs = DB.getData("SELECT\n"
                        + "payment_reg.total,\n"
                        + "payment_rec.due,\n"
                        + "payment_rec.paid\n"
                        + "FROM\n"
                        + "payment_rec ,\n"
                        + "payment_reg\n"
                        + "WHERE\n"
                        + "payment_rec.payment_reg_id = payment_reg.id AND\n"
                        + "payment_rec.payment_reg_id = '"+getPaymentRegid(grn_id).trim()+"'  ORDER BY\n"
                        + "payment_rec.id DESC");
                
                lblgrandamount.setText("0.0");

                if (rs.next()) {
                  lblgrandamount.setText(rs.getString(2));
                }

              
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Single-mode setup: sets today's date and focuses the GRN number field, where the lookup
     * starts.
     */
    private void firstloadout(){
         txtfDate.setValue(new DateUp().getCurrentDate());
         txtgrnno.grabFocus();
    }
     
      /**
       * Fills the history table with every payment record of this.grnid while its registration is
       * pending, newest first, and updates the item count. The supplier is shown as first and last
       * name joined by a space. Once the registration is complete, this GRN's history no longer
       * appears here.
       */
      private void loadPayHistorybyGrnid() {
        try {

            DefaultTableModel tb = (DefaultTableModel) tblpaid.getModel();
            tb.setRowCount(0);

            ResultSet rs = DB.getData("SELECT\n"
                    + "grn.id,\n"
                    + "grn.grnno,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "payment_rec.date,\n"
                    + "payment_reg.total,\n"
                    + "payment_rec.paid,\n"
                    + "payment_rec.due\n"
                    + "FROM\n"
                    + "payment_reg ,\n"
                    + "payment_rec ,\n"
                    + "buz_man ,\n"
                    + "grn ,\n"
                    + "user_type\n"
                    + "WHERE\n"
                    + "payment_reg.type = 'GRN' AND\n"
                    + "payment_reg.section_id = '"+this.grnid.trim()+"' AND\n"
                    + "payment_reg.id = payment_rec.payment_reg_id AND\n"
                    + "payment_reg.section_id = grn.id AND\n"
                    + "payment_rec.payer_id = buz_man.id AND\n"
                    + "buz_man.user_type_id = user_type.id AND\n"
                    + "user_type.type = 'Supplier' AND\n"
                    + "payment_reg.`status` = '"+ConstantData.Status_PENDING+"'   ORDER BY\n"
                    + "payment_rec.id DESC");
            
            while (rs.next()) {
                
                String grnid=rs.getString(1);
                String grnno=rs.getString(2);
                String supplier=rs.getString(3)+" "+rs.getString(4);
                String date=rs.getString(5);
                String total=rs.getString(6);
                String paid=rs.getString(7);
                String due=rs.getString(8);
                
                Object [] arr={grnid,grnno,supplier,date,total,paid,due};
                tb.addRow(arr);
            }
            
            lblitemcount.setText(""+tblpaid.getRowCount());

        } catch (Exception e) {
           
            e.printStackTrace();
        }
    }
      
       /**
        * Returns the form to its empty single-mode state: supplier, cash and cheque entries, both
        * tables, GRN fields, amounts and date. Each helper grabs focus on its own field, so the
        * final txtgrnno.grabFocus decides where focus ends. Setting the method combo to index 0
        * fires its action handler, which ignores that index.
        */
       private void clearAllFields(){
          clearSupplierAll();
          clearCashamount();
          clearChequeDetails();
          
          DefaultTableModel tbl=(DefaultTableModel) tblpaid.getModel();
          tbl.setRowCount(0);
          
          DefaultTableModel tb=(DefaultTableModel) tblcheque.getModel();
          tb.setRowCount(0);
          lblchequenetamount.setText("0.0");
          lblgrandamount.setText("0.0");
          txtgrnid.setText("");
          txtgrnno.setText("");
          lblitemcount.setText("0");
          txtfDate.setValue(new DateUp().getCurrentDate());
       
          cmbpaymethod.setSelectedIndex(0);
          txtgrnno.grabFocus();
          
       }
       
        /**
         * Fills the history table with payment records whose GRN number equals the typed text and
         * whose registration is pending, newest first. Each row overwrites txtgrnid and buzid, so
         * after the loop both hold the last row's values, the oldest record. The supplier fields
         * are then loaded from that id. With no rows buzid stays "0" and the supplier fields are
         * left as they were. The grand amount is not set here; it waits for a history row to be
         * picked.
         */
        private void loadHistorybyGRNno() {
        try {

            DefaultTableModel tb = (DefaultTableModel) tblpaid.getModel();
            tb.setRowCount(0);

            ResultSet rs = DB.getData("SELECT\n"
                    + "grn.id,\n"
                    + "grn.grnno,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "payment_rec.date,\n"
                    + "payment_reg.total,\n"
                    + "payment_rec.paid,\n"
                    + "payment_rec.due,\n"
                    + "buz_man.id\n"
                    + "FROM\n"
                    + "payment_reg ,\n"
                    + "payment_rec ,\n"
                    + "buz_man ,\n"
                    + "grn ,\n"
                    + "user_type\n"
                    + "WHERE\n"
                    + "payment_reg.type = 'GRN' AND\n"
                    + "payment_reg.id = payment_rec.payment_reg_id AND\n"
                    + "payment_reg.section_id = grn.id AND\n"
                    + "payment_rec.payer_id = buz_man.id AND\n"
                    + "buz_man.user_type_id = user_type.id AND\n"
                    + "user_type.type = 'Supplier' AND\n"
                    + "payment_reg.`status` = '"+ConstantData.Status_PENDING+"' and grn.grnno=?  ORDER BY\n"
                    + "payment_rec.id DESC", txtgrnno.getText().trim());
            String buzid="0";
            
            while (rs.next()) {
                
                String grnid=rs.getString(1);
                txtgrnid.setText(grnid);
                
                String grnno=rs.getString(2);
                String supplier=rs.getString(3)+" "+rs.getString(4);
                String date=rs.getString(5);
                String total=rs.getString(6);
                String paid=rs.getString(7);
                String due=rs.getString(8);
                buzid=rs.getString(9);
                
                Object [] arr={grnid,grnno,supplier,date,total,paid,due};
                tb.addRow(arr);
            }
            
            setBuzmandetailstoFields(buzid);
            
            lblitemcount.setText(""+tblpaid.getRowCount());

        } catch (Exception e) {
           
            e.printStackTrace();
        }
    }
        
         /**
          * Loads one supplier by id into the supplier fields, including NIC, which
          * setBuzmantoFields does not fill. It accepts buz_man status '1' or '2', whereas the
          * first-name search and LoadBuzman accept only status 1. With no match the fields keep
          * their previous text.
          */
         private void setBuzmandetailstoFields(String buzmanid) {
        try {
            
            
            ResultSet rs = DB.getData("SELECT\n"
                    + "buz_man.id,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "buz_man.nic,\n"
                    + "buz_man.contact_1,\n"
                    + "buz_man.company\n"
                    + "FROM\n"
                    + "buz_man ,\n"
                    + "user_type\n"
                    + "WHERE\n"
                    + "buz_man.`status` in ('1','2') AND\n"
                    + "buz_man.user_type_id = user_type.id AND\n"
                    + "user_type.type = 'Supplier' AND\n"
                    + "buz_man.id='"+buzmanid.trim()+"'"
                    + "");

            if (rs.next()) {
                    txtsupid.setText(rs.getString(1));
                    txtfirstname.setText(rs.getString(2));
                    txtlastname.setText(rs.getString(3));
                    txtnic.setText(rs.getString(4));
                    txtfcontact1.setText(rs.getString(5));
                    txtcompany.setText(rs.getString(6));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
         
          /**
           * Same query shape as loadHistorybyGRNno, but filtered by supplier id. It lists every
           * pending GRN payment record of that supplier, newest first, and updates the count. The
           * GRN fields and the grand amount are left for the row double click to set, and the
           * ninth selected column is not read.
           */
          private void loadSupplierCreditHistory(String buzmanid) {
        try {

            DefaultTableModel tb = (DefaultTableModel) tblpaid.getModel();
            tb.setRowCount(0);

            ResultSet rs = DB.getData("SELECT\n"
                    + "grn.id,\n"
                    + "grn.grnno,\n"
                    + "buz_man.fname,\n"
                    + "buz_man.lname,\n"
                    + "payment_rec.date,\n"
                    + "payment_reg.total,\n"
                    + "payment_rec.paid,\n"
                    + "payment_rec.due,\n"
                    + "buz_man.id\n"
                    + "FROM\n"
                    + "payment_reg ,\n"
                    + "payment_rec ,\n"
                    + "buz_man ,\n"
                    + "grn ,\n"
                    + "user_type\n"
                    + "WHERE\n"
                    + "payment_reg.type = 'GRN' AND\n"
                    + "payment_reg.id = payment_rec.payment_reg_id AND\n"
                    + "payment_reg.section_id = grn.id AND\n"
                    + "payment_rec.payer_id = buz_man.id AND\n"
                    + "buz_man.user_type_id = user_type.id AND\n"
                    + "user_type.type = 'Supplier' AND\n"
                    + "payment_reg.`status` = '"+ConstantData.Status_PENDING+"' and buz_man.id='"+buzmanid.trim()+"'  ORDER BY\n"
                    + "payment_rec.id DESC");
            
            while (rs.next()) {
                
                String grnid=rs.getString(1);
                
                String grnno=rs.getString(2);
                String supplier=rs.getString(3)+" "+rs.getString(4);
                String date=rs.getString(5);
                String total=rs.getString(6);
                String paid=rs.getString(7);
                String due=rs.getString(8);
                
                Object [] arr={grnid,grnno,supplier,date,total,paid,due};
                tb.addRow(arr);
            }
            lblitemcount.setText(""+tblpaid.getRowCount());

        } catch (Exception e) {
           
            e.printStackTrace();
        }
    }
          
         /**
          * Card counterpart of clearCashamount: zeroes the summary labels and the card field, and
          * selects the card text so the next keystroke overwrites it.
          */
         private void clearCardamount() {
        
        lblpaid.setText("0.0");
        lblbalance.setText("0.0");
        lbldueamount.setText("0.0");
        txtcardamount.setText("0.0");
        txtcardamount.selectAll();
    }

   
    /**
     * Controls created in initComponents. The public ones (the supplier fields, the contact field
     * and lblgrandamount) are the only ones other classes can reach.
     */
    private javax.swing.JButton btncheque;
    private javax.swing.JButton btnclear;
    private javax.swing.JButton btnsubmit;
    private javax.swing.JComboBox<String> cmbbankname;
    private javax.swing.JComboBox<String> cmbchequedetails;
    private javax.swing.JComboBox<String> cmbpaymethod;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JLabel lblbalance;
    private javax.swing.JLabel lblbankname;
    private javax.swing.JLabel lblcashpay;
    private javax.swing.JLabel lblchequdetails;
    private javax.swing.JLabel lblchequeamount;
    private javax.swing.JLabel lblchequedate;
    private javax.swing.JLabel lblchequenetamount;
    private javax.swing.JLabel lblchequenum;
    private javax.swing.JLabel lblcompany;
    private javax.swing.JLabel lblcontact1;
    private javax.swing.JLabel lbldate;
    private javax.swing.JLabel lbldueamount;
    private javax.swing.JLabel lblfname;
    public javax.swing.JLabel lblgrandamount;
    private javax.swing.JLabel lblid;
    private javax.swing.JLabel lblitemcount;
    private javax.swing.JLabel lbllastname;
    private javax.swing.JLabel lblnic;
    private javax.swing.JLabel lblpaid;
    private javax.swing.JLabel lblpaymentmethod;
    private javax.swing.JTable tblbuzman;
    private javax.swing.JTable tblcheque;
    private javax.swing.JTable tblpaid;
    private javax.swing.JTextField txtbankcode;
    private javax.swing.JTextField txtcardamount;
    private javax.swing.JTextField txtcashamount;
    private javax.swing.JTextField txtchequeamount;
    private javax.swing.JTextField txtchequeno;
    public javax.swing.JTextField txtcompany;
    private javax.swing.JFormattedTextField txtfDate;
    private javax.swing.JFormattedTextField txtfchequedate;
    public javax.swing.JFormattedTextField txtfcontact1;
    public javax.swing.JTextField txtfirstname;
    private javax.swing.JTextField txtgrnid;
    private javax.swing.JTextField txtgrnno;
    public javax.swing.JTextField txtlastname;
    public javax.swing.JTextField txtnic;
    public javax.swing.JTextField txtsupid;
   
}
