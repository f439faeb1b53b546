/*
 * Shows and prints a fee receipt on a Bluetooth printer. A caller first fills the static fields
 * through getOfflineReceipt (or data), then starts the activity. onCreate reads those fields,
 * fills a header and footer around the fee-type list, and computes the net balance. A
 * BluetoothService reports connection state to mHandler on the UI thread. Meanwhile the
 * ConnectPaireDev thread tries each paired device in turn, waiting on the shared volatile
 * conn_flag that mHandler updates. Once a connection is reported the print button is enabled, and
 * a click builds the receipt text and sends an office copy followed by a parent copy.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.database.DBhelper;
import com.utility.SingleTon;
import com.zj.btsdk.BluetoothService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class PrintActivity extends Activity {

    /**
     * Receipt values live in static fields so the static setters can fill them before the activity
     * exists. onCreate and the print click read them, and they keep their values across activity
     * instances until set again.
     */
    static String classid;
    static String classname;
    static String sectionid;
    static String sectionname;
    static String slotid;
    static String slotname;
    static String slotName;
    static String studentId;
    static String studentName;
    static String rollNo;
    static String pendingFee;
    static String credit;
    static String debit;
    static String discount;
    static String duedate;
    static String uid;
    static String isBank;
    static String receiptNo;
    static String string_amount;
    static String balance;
    static String fee_classid;
    static String fee_sectionid;
    static String fee_slotid;
    static String receiptAmount;
    static String receiptBalance;
    static String receiptDiscount;
    static String string_depositdate;
    static String string_bankname;
    static String string_bankbranch;
    static String string_chequenumber;
    static String string_chequedate;
    /**
     * Parallel lists: index i of feeTypeAmount is the amount for the fee type at index i of
     * feeTypeArray. The setters replace these references with the caller's lists, which
     * PrintAdapter then shares.
     */
    static ArrayList<String> feeTypeArray = new ArrayList<>();
    static ArrayList<String> feeTypeAmount = new ArrayList<>();
    static String selected_feeclass_string;
    static String selected_feesection_string;
    static String string_discount;
    static int flag = 1;
    static String studentRollNo;
    static String BName, Bbranch, CDate, CNumber,reformattedStr1;
    /**
     * Being static, this holds the fee-slot view of the most recently created activity.
     */
    static TextView pFeeSlot;


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;

    private static final int REQUEST_ENABLE_BT = 2;

    View header, footer;
    View v1;
    DBhelper mydb;

    /**
     * School details copied from SingleTon in onCreate. The name is upper-cased before display and
     * reused as the first line of the printed text.
     */
    String SchoolName;
    String SchoolAddress;
    String SchoolContact;
    String schoolid;
    /**
     * Holds the receipt body built on each print click, placed under both the office and the
     * parent copy titles.
     */
    String S5;
    public StringBuilder finalText;

    // Layout Views
    ImageView btnSearch, print, close;

    ListView feeTypeList;
    TableLayout chequeTable;

    TextView pSchoolName, pAddress, pContact, pStudentName, pStudentRollNo, pClass, pReceiptDate, pReciptNo;
    TextView pNetAmount, pAlreadyPaid, pSlotDiscount, pBalanceAMount, pReceiptAmount, pDiscount, pNetBalance;
    TextView pBankName, pBankBranch, pChequeNo, pChequeDate;
    TextView pAmount, pBalance, pPending, pSign, tv_pBalance, tv_pPending;

    /**
     * Volatile because the pairing thread reads it in its loops; onDestroy setting it to null is
     * what lets those loops end.
     */
    volatile BluetoothService mService = null;
    BluetoothDevice con_dev = null;

    /**
     * Connection state shared between the pairing thread and mHandler: 0 idle, 2 attempt in
     * progress, 1 connected, -1 last attempt failed. Volatile so the thread's busy-wait loops see
     * the handler's writes.
     */
    private volatile int conn_flag = 0;
    /**
     * The pairing thread, kept so onStart does not start a second one while this one is alive.
     */
    private ConnectPaireDev mConnPaireDev = null;

    public PrintActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_recipt);

        String actionBarTitle = SingleTon.getloginProflename();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setTitle(actionBarTitle);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.bluestartcolor));
        getActionBar().setBackgroundDrawable(colorDrawable);

        // The school id chooses the currency prefix for the footer amounts and the printed fee
        // lines.
        schoolid = SingleTon.getTeacherSchoolId();
        final LayoutInflater inflaterUsrReports = getLayoutInflater();
        // Header and footer are inflated without a parent so they can be added to the list as
        // header and footer views.
        header = inflaterUsrReports.inflate(R.layout.header_printscreen, null);

        pSchoolName = (TextView) header.findViewById(R.id.print_schoolname);
        pAddress = (TextView) header.findViewById(R.id.print_schooladdress);
        pContact = (TextView) header.findViewById(R.id.print_schoolcontact);
        pStudentName = (TextView) header.findViewById(R.id.print_studentname);
        pStudentRollNo = (TextView) header.findViewById(R.id.print_studentroll);
        pClass = (TextView) header.findViewById(R.id.print_studentclass);
        pFeeSlot = (TextView) header.findViewById(R.id.print_feeslot);
        pReceiptDate = (TextView) header.findViewById(R.id.print_reciptdate);
        pReciptNo = (TextView) header.findViewById(R.id.print_reciptno);

        final LayoutInflater inflaterFooter = getLayoutInflater();
        footer = inflaterFooter.inflate(R.layout.footer_printscreen, null);

        pNetAmount = (TextView) footer.findViewById(R.id.print_netamount);
        pAlreadyPaid = (TextView) footer.findViewById(R.id.print_alreadypaid);
        pSlotDiscount = (TextView) footer.findViewById(R.id.print_slotdiscount);
        pBalanceAMount = (TextView) footer.findViewById(R.id.print_balanceamount);
        pReceiptAmount = (TextView) footer.findViewById(R.id.print_amount);
        pDiscount = (TextView) footer.findViewById(R.id.print_discount);
        pNetBalance = (TextView) footer.findViewById(R.id.print_pending);


        chequeTable = (TableLayout) footer.findViewById(R.id.cheque_tablelayout);
        // Hidden by default; it is shown only for a cheque payment further down.
        chequeTable.setVisibility(View.GONE);
        pBankName = (TextView) footer.findViewById(R.id.print_bankName);
        pBankBranch = (TextView) footer.findViewById(R.id.print_bankBranch);
        pChequeNo = (TextView) footer.findViewById(R.id.print_chequeNo);
        pChequeDate = (TextView) footer.findViewById(R.id.print_chequeDate);

        feeTypeList = (ListView) this.findViewById(R.id.feeTypeList);

        print = (ImageView) this.findViewById(R.id.btn_print);
        close = (ImageView) this.findViewById(R.id.btn_close);
        btnSearch = (ImageView) this.findViewById(R.id.btn_search);

        // Initialize the BluetoothService to perform bluetooth connections
        mService = new BluetoothService(this, mHandler);

        mydb = new DBhelper(PrintActivity.this);

        SchoolName = SingleTon.getTecherchoolname();
        SchoolAddress = SingleTon.getTeacherSchoolAddress();
        SchoolContact = SingleTon.getTeacherSchoolContact();
        // Upper-cased with a fixed locale so the result does not depend on the device language.
        SchoolName = SchoolName.toUpperCase(Locale.US);

        // Header and footer are added before setAdapter, as older ListView versions require, so
        // they scroll together with the fee rows.
        feeTypeList.addHeaderView(header);
        feeTypeList.addFooterView(footer);

        // The adapter receives the static lists by reference, so the rows show whatever the
        // setters last stored.
        PrintAdapter pAdapter = new PrintAdapter(PrintActivity.this, feeTypeArray, feeTypeAmount);
        feeTypeList.setAdapter(pAdapter);

        //school details

        pSchoolName.setText(SchoolName);
        String TodayDate = SingleTon.currentDate();
        String reformattedStr = TodayDate;
        // Converts today's date from dd-MM-yyyy to day, short month name, comma and year; the
        // month name follows the device's default locale. If parsing fails, the unformatted string
        // is shown.
        SimpleDateFormat fromUser = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM,yyyy");
        try {
            reformattedStr = myFormat.format(fromUser.parse(TodayDate));
            System.out.println("date fromat====>" + reformattedStr);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        pAddress.setText(SchoolAddress);
        pContact.setText(SchoolContact);
        pReceiptDate.setText(reformattedStr);

        //user details
        System.out.println("studentName2 befor set---->" + studentName);

        pStudentName.setText(studentName);
        pStudentRollNo.setText("Roll No." + rollNo);
        pFeeSlot.setText(slotname);

        pReciptNo.setText("Receipt No. " + receiptNo);
        pClass.setText(classname + "-" + sectionname);


        //reciept details
        if (schoolid.equals("211")) {
            // When the school id is "211" amounts are prefixed with QAR, otherwise with the
            // currency string resource. Both branches compute the net balance the same way.
            pNetAmount.setText("QAR " + debit);
            pAlreadyPaid.setText("QAR " + credit);
            // The slot discount is shown with ".00 " appended to its raw text, while the other
            // amounts are shown exactly as stored.
            pSlotDiscount.setText("QAR " + discount + ".00 ");
            pBalanceAMount.setText("QAR " + pendingFee);
            pReceiptAmount.setText("QAR " + string_amount);
            pDiscount.setText("QAR " + string_discount);
            // Net balance = pending fee - this receipt's amount - this receipt's discount. For
            // pending "5000", amount "3000" and discount "500" this gives 1500.0, shown as
            // "1500.0" because String.valueOf keeps the decimal. A null or non-numeric string
            // makes parseDouble throw, and onCreate fails.
            double pendingFee_double = Double.parseDouble(pendingFee);
            double string_amount_double = Double.parseDouble(string_amount);
            double string_discount_double = Double.parseDouble(string_discount);
            double netBalance_double = pendingFee_double - string_amount_double - string_discount_double;

            // Stores the result in the static balance field, replacing any value set earlier by
            // data.
            balance = String.valueOf(netBalance_double);
            pNetBalance.setText("QAR " + balance);


        } else {
            pNetAmount.setText(getString(R.string.currency) + debit);
            pAlreadyPaid.setText(getString(R.string.currency) + credit);
            pSlotDiscount.setText(getString(R.string.currency) + discount + ".00 ");
            pBalanceAMount.setText(getString(R.string.currency) + pendingFee);
            pReceiptAmount.setText(getString(R.string.currency) + string_amount);
            pDiscount.setText(getString(R.string.currency) + string_discount);

            double pendingFee_double = Double.parseDouble(pendingFee);
            double string_amount_double = Double.parseDouble(string_amount);
            double string_discount_double = Double.parseDouble(string_discount);
            double netBalance_double = pendingFee_double - string_amount_double - string_discount_double;

            balance = String.valueOf(netBalance_double);
            pNetBalance.setText(getString(R.string.currency) + balance);
        }
        // isBank "1" marks a cheque payment: the cheque table is shown and the cheque date is
        // reformatted the same way as the receipt date. With any other value the table stays
        // hidden and reformattedStr1 keeps its earlier value.
        if (isBank.equals("1")) {
            chequeTable.setVisibility(View.VISIBLE);
            pBankName.setText(string_bankname);
            pBankBranch.setText(string_bankbranch);
            pChequeNo.setText(string_chequenumber);
            // Starts as the raw date, so it is still shown if parsing fails; the print text reads
            // this field as well.
            reformattedStr1 = string_chequedate;
            SimpleDateFormat fromUser1 = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat myFormat1 = new SimpleDateFormat("dd MMM,yyyy");
            try {
                reformattedStr1 = myFormat1.format(fromUser1.parse(string_chequedate));
                System.out.println("date fromat====>" + reformattedStr1);
            } catch (ParseException e) {

                e.printStackTrace();
            }
            pChequeDate.setText(reformattedStr1);
        } else if (isBank.equals("0")) {
            chequeTable.setVisibility(View.GONE);
        }

        // Without a Bluetooth adapter the activity finishes. If Bluetooth is off the user is asked
        // to turn it on, and the answer arrives in onActivityResult under REQUEST_ENABLE_BT.
        if (!mService.isAvailable()) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
        }
        if (!mService.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }

    }

    /**
     * Listeners are attached here, and a pairing thread is started when the activity becomes
     * visible and none is still running.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            btnSearch.setOnClickListener(new ClickEvent());
            print.setOnClickListener(new ClickEvent());
            close.setOnClickListener(new ClickEvent());
            // Print stays disabled until mHandler reports a connected state.
            print.setEnabled(false);

        } catch (Exception e) {
            Log.e("Get Message---->", e.getMessage());
        }
        // The thread itself waits for Bluetooth to be on, so starting it here works even before
        // the enable request is answered.
        if (mConnPaireDev == null || !mConnPaireDev.isAlive()) {
            mConnPaireDev = new ConnectPaireDev();
            mConnPaireDev.start();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service and clearing mService ends the pairing thread, whose loops all
        // check mService for null.
        if (mService != null)
            mService.stop();
        mService = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A device was picked in DeviceListActivity. Its address is looked up through the
            // service and a connection is started; the outcome comes back through mHandler.
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    con_dev = mService.getDevByMac(address);

                    mService.connect(con_dev);

                }
                break;
            // Refusing to turn Bluetooth on closes the screen, since nothing can be printed
            // without it.
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Connects to the first paired device that accepts, trying them one after another. It runs on
     * its own thread so its busy-wait loops do not block the UI thread.
     */
    public class ConnectPaireDev extends Thread {
        public void run() {
            // The outer loop repeats only when isBTopen throws, and ends once onDestroy has
            // cleared mService. Every other path breaks out or returns after one pass.
            while (mService != null) {
                try {
                    while (!mService.isBTopen()) ;
                } catch (Exception e) {
                    continue;
                }
                // With no paired devices the thread ends at once, and the user has to pick a
                // device with the search button.
                Set<BluetoothDevice> pairedDevices = mService.getPairedDev();
                if (pairedDevices.size() > 0) {
                    for (Iterator<BluetoothDevice> it = pairedDevices.iterator(); it.hasNext(); ) {
                        BluetoothDevice device = it.next();
                        // wait until the previous connection attempt has reported its result, or
                        // the screen is closed
                        while (conn_flag == 2 && mService != null) ;
                        // A connection reported by mHandler, or a closed screen, ends the scan,
                        // and the flag is reset to idle.
                        if (conn_flag == 1 || mService == null) {
                            conn_flag = 0;
                            return;
                        }
                        // Marks an attempt in progress before connecting, so the next device waits
                        // until the handler reports success or failure.
                        conn_flag = 2;
                        mService.connect(device);
                    }
                    // Every paired device was tried without a reported connection, so the thread
                    // ends.
                    break;
                } else {
                    break;
                }
            }
        }
    }

    //  Makes this class a Handler to handle the messages from the Bluetooth print service
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the UI thread where the Handler was created, so it may touch views. The
            // messages come from the BluetoothService it was handed to.
            switch (msg.what) {
                case 1: // state change
                    switch (msg.arg1) {
                        case 3: // connected
                            Toast.makeText(getApplicationContext(), "Connection successful", Toast.LENGTH_SHORT).show();
                            close.setEnabled(true);
                            print.setEnabled(true);
                            // Setting 1 makes the pairing thread stop scanning at its next check.
                            conn_flag = 1;
                            break;
                        case 2: // connecting
                            Log.d("STATE_CONNECTING", " ++connected++");
                            break;
                        case 1: // listen
                        case 0: // none
                            Log.d("STATE_NONE", "--none--");
                            break;
                    }
                    break;
                case 5: // connection lost
                    Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
                    // Printing is disabled again, while conn_flag is left as it was.
                    print.setEnabled(false);
                    break;
                case 6: // unable to connect
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    // Setting -1 releases the pairing thread's wait, so it moves on to the next
                    // paired device.
                    conn_flag = -1;
                    break;
            }
        }
    };

    /**
     * One listener class serves all three buttons and tells them apart by comparing the clicked
     * view.
     */
    class ClickEvent implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == btnSearch) {
                Intent serverIntent = new Intent(PrintActivity.this, DeviceListActivity.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
            } else if (v == print) {
                Log.d("Print_clicked", "start downloading file -> ");

                // Texts are read back from the views filled in onCreate, so the print matches the
                // screen. The labels are padded with spaces so the values line up in a column.
                String studentNameText = pStudentName.getText().toString();
                String studentRoll = pStudentRollNo.getText().toString();
                String studentClass = pClass.getText().toString();
                String feeId = slotname;
                String netAmount = "NET AMOUNT       " + pNetAmount.getText().toString();
                String alreadyPaid = "ALREADY PAID     " + pAlreadyPaid.getText().toString();
                String slotDiscount = "SLOT DISCOUNT    " + pSlotDiscount.getText().toString();
                String balanceAmount = "BALANCE AMOUNT   " + pBalanceAMount.getText().toString();
                String netBalance = "Net Balance      " + pNetBalance.getText().toString();
                String receiptAmount = "Receipt Amount   " + pReceiptAmount.getText().toString();
                String rcDiscount = "Discount         " + pDiscount.getText().toString();
                String receiptDate = pReceiptDate.getText().toString();
                String rcBankName = "Bank Name: " + string_bankname;
                String rcBankBranch = "Branch: " + string_bankbranch;
                String rcCheque = "Cheque No.: " + string_chequenumber;
                // Uses the cheque date as formatted in onCreate.
                String rcChequeDate = "Cheque Date: " + reformattedStr1;
                String chequeDetails = "         CHEQUE DETAILS \n" + rcBankName + "\n" + rcBankBranch + "\n" + rcCheque + "\n" + rcChequeDate + "\n";
                String SchoolAddress = "Address: " + pAddress.getText().toString();
                String SchoolContact = "Contact: " + pContact.getText().toString();
                String strLang = getString(R.string.strLang);

                String schooladd = SchoolAddress + "\n" + SchoolContact + "\n";
                String reciepDD = receiptDate + "\n";

                // Header block: school name, address and contact, slot name, receipt number and
                // date, then student name, class and roll number between dashed rules.
                String generalFeeType = SchoolName + "\n" + schooladd + feeId + "\n" + "Receipt No.: " + receiptNo + "\n" + "Receipt Date: " + reciepDD + "-------------------------------" + "\n" + studentNameText + "\n" + studentClass + "\n" + studentRoll + "\n" + "-------------------------------";
                String retChequeBlock1 = netAmount + "\n" + alreadyPaid + "\n" + slotDiscount + "\n" + balanceAmount + "\n";
                String retChequeBlock2 = retChequeBlock1 + "-------------------------------" + "\n" + receiptAmount + "\n" + rcDiscount;
                String feename = "";

                // One line per fee type with its amount. This assumes feeTypeAmount has at least
                // as many entries as feeTypeArray; otherwise get throws.
                for (int i = 0; i < feeTypeArray.size(); i++) {
                    if (schoolid.equals("211")) {
                        feename = feename + feeTypeArray.get(i).toString() + "   QAR " + feeTypeAmount.get(i).toString() + "\n";
                    } else {
                        feename = feename + feeTypeArray.get(i).toString() + "   " + getString(R.string.currency) + feeTypeAmount.get(i).toString() + "\n";
                    }
                }
                feename = feename + "-------------------------------" + "\n";

                String strfeeRpt = "-------------------------------" + "\n" + netBalance + "\n" + "-------------------------------";
                // The cheque details block is added only for a cheque payment (isBank "1");
                // otherwise the two bodies are the same.
                if (isBank.equals("0")) {
                    S5 = generalFeeType + "\n" + feename + retChequeBlock2 + "\n" + strfeeRpt + "\n" + "Authorized Sign  ___________" + "\n\n" + "Depositor Sign   ___________" + "\n";
                } else if (isBank.equals("1")) {
                    S5 = generalFeeType + "\n" + feename + retChequeBlock2 + "\n" + strfeeRpt + "\n" + chequeDetails + "\n" + "Authorized Sign  ___________" + "\n\n" + "Depositor Sign   ___________" + "\n";
                }

                // The same body is printed twice in a single send, office copy first and parent
                // copy second.
                String parent_receipt = "         PARENT COPY          \n\n" + S5 + "\n\n";
                String school_receipt = "         OFFICE COPY          \n\n" + S5 + "\n\n";
                System.out.println("parent_receipt--> " + parent_receipt);
                System.out.println("school_receipt--> " + school_receipt);
                String msg = school_receipt + parent_receipt;

                // Text is sent only when the strLang resource equals "en"; otherwise the click
                // prints nothing.
                String mStrUni =strLang;
                if(mStrUni.compareTo("en") == 0){
                    // ESC ! n with n taken from a zero-filled array: 0 & 0xFFFFFFEF is still 0, so
                    // the printer is set to its plain mode before the text is sent as GBK-encoded
                    // bytes.
                    byte[] command = new byte[3];
                    command[0] = 0x1B;
                    command[1] = 33;
                    // ESC ! n print mode; clear the double-height bit (bit 4)
                    command[2] = (byte) (command[2] & 0xFFFFFFEF);
                    mService.write(command);
                    //Send message to print
                    mService.sendMessage(msg, "GBK");

                }
            } else if (v == close) {
                finish();
                mService.stop();
            }
        }
    }

    /**
     * Stores another set of receipt values in the static fields. Among the fields onCreate reads,
     * it sets studentName, string_amount, receiptNo, the fee lists and isBank. The bank details go
     * to BName, Bbranch, CDate and CNumber rather than the fields the screen shows.
     */
    public static void data(int flag1, String studentName1, String studentRollNo1,
                            String amount1, String balance1, String feeClassId1, String feeSectionId1,
                            String feeSlotId1, String receiptNo1, String slotName1, String receiptAmount1,
                            String receiptBalance1, String receiptDiscount1, ArrayList<String> feeType,
                            ArrayList<String> feeTypeAmount2, String rc_bankFlag,
                            String rc_bankName, String rc_bankBranch,
                            String rc_chequeDate, String rc_chequeNumber) {
        flag = flag1;
        studentName = studentName1;
        studentRollNo = studentRollNo1;
        string_amount = amount1;
        balance = balance1;
        fee_classid = feeClassId1;
        fee_sectionid = feeSectionId1;
        fee_slotid = feeSlotId1;
        receiptNo = receiptNo1;
        slotName = slotName1;
        receiptNo = receiptNo1;
        receiptAmount = receiptAmount1;
        receiptBalance = receiptBalance1;
        receiptDiscount = receiptDiscount1;
        // The caller's lists are kept by reference, not copied.
        feeTypeArray = feeType;
        feeTypeAmount = feeTypeAmount2;
        isBank = rc_bankFlag;
        BName = rc_bankName;
        Bbranch = rc_bankBranch;
        CDate = rc_chequeDate;
        CNumber = rc_chequeNumber;

    }

    /**
     * Fills every static field that onCreate reads, so it must be called before the activity
     * starts. pendingFee, string_amount and string_discount must be numeric strings, and isBank
     * must be non-null, or onCreate throws.
     */
    public static void getOfflineReceipt(String classid1, String classname1,
                                         String sectionid1, String sectionname1, String slotid1,
                                         String slotname1, String studentId1, String studentName1,
                                         String rollNo1, String pendingFee1, String credit1,
                                         String debit1, String discount1, String duedate1,
                                         String uid1, String isBank1, String receiptNo1,
                                         String string_amount1, String string_depositdate1,
                                         String string_bankname1, String string_bankbranch1,
                                         String string_chequenumber1, String string_chequedate1,
                                         ArrayList<String> feeType, ArrayList<String> feeTypeAmount2,
                                         String string_discount1) {
        // Fresh empty lists are created here, but they are replaced below by the caller's lists.
        // The activity and PrintAdapter therefore share the caller's list objects.
        feeTypeArray = new ArrayList<String>();
        feeTypeAmount = new ArrayList<String>();
        feeTypeArray.clear();
        feeTypeAmount.clear();
        classid = classid1;
        classname = classname1;
        sectionid = sectionid1;
        sectionname = sectionname1;
        slotid = slotid1;
        slotname = slotname1;
        studentId = studentId1;
        studentName = studentName1;
        rollNo = rollNo1;
        pendingFee = pendingFee1;
        credit = credit1;
        debit = debit1;
        discount = discount1;
        duedate = duedate1;
        uid = uid1;
        isBank = isBank1;
        receiptNo = receiptNo1;
        string_amount = string_amount1;
        string_depositdate = string_depositdate1;
        string_bankname = string_bankname1;
        string_bankbranch = string_bankbranch1;
        string_chequenumber = string_chequenumber1;
        string_chequedate = string_chequedate1;
        feeTypeArray = feeType;
        feeTypeAmount = feeTypeAmount2;
        string_discount = string_discount1;
    }
}
