/*
 * Shows fee ledger rows and the pending amount, plus a tap target that opens a ledger PDF in an
 * outside viewer. All data sits in static fields. ViewFeeReportsFragment fills them through data()
 * before this view is built, so every instance shows the most recent data. onSaveInstanceState
 * stores the lists and ids. When the statics come back null after the process is recreated,
 * onCreateView reloads them through data() from the saved bundle.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class ViewLedgerFragment extends Fragment {
    ListView listView ;
    View rootView;
    TextView outstanding, studentname;
    /**
     * Static, and after data() they refer to the caller's own list objects, so changes made by the
     * caller show up here.
     */
    static ArrayList<String> array_slotno2 = new ArrayList<>(),
            array_amountType =new ArrayList<>(),
            array_discount = new ArrayList<>(),
            array_date = new ArrayList<>(),
            array_amount = new ArrayList<>(),
            array_balance2 = new ArrayList<>(),
            array_receipt = new ArrayList<>();

    static String pendingamount , st_student_schoolid , st_studentid;
    LinearLayout pdflayout;
    public ViewLedgerFragment() {
    }

    /**
     * Fills only five lists and pendingamount. The discount and date lists and both ids keep their
     * earlier static values.
     */
    public ViewLedgerFragment(ArrayList<String> array_slotno2, ArrayList<String> array_amountType, ArrayList<String> array_amount, ArrayList<String> array_balance2, ArrayList<String> array_receipt, String pendingamount) {

        this.array_slotno2 =  array_slotno2 ;
        this.array_amount = array_amount ;
        this.array_amountType =array_amountType  ;
        this.array_balance2 = array_balance2 ;
        this.array_receipt = array_receipt ;
        this.pendingamount = pendingamount;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feepdf, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_fragment_feereports);
        outstanding = (TextView) rootView.findViewById(R.id.outstanding);
        studentname = (TextView) rootView.findViewById(R.id.studentname);
        setHasOptionsMenu(true);
        // The bundle is used only when the static school id is null, as after a process restart.
        // Otherwise the statics from data() win over any saved state.
        if (st_student_schoolid == null && savedInstanceState != null) {
            data(savedInstanceState.getStringArrayList("array_slotno2"), savedInstanceState.getStringArrayList("array_amountType"),
                    savedInstanceState.getStringArrayList("array_amount"), savedInstanceState.getStringArrayList("array_discount"),
                    savedInstanceState.getStringArrayList("array_date"), savedInstanceState.getStringArrayList("array_balance2"),
                    savedInstanceState.getStringArrayList("array_receipt"), savedInstanceState.getString("pendingamount"),
                    savedInstanceState.getString("st_student_schoolid"), savedInstanceState.getString("st_studentid"));
        }
        // data() or the saved state must supply st_student_schoolid and pendingamount before
        // they are read here without a null check. School "211" shows QAR and other
        // schools show the rupee sign.
        if (st_student_schoolid.equals("211")) {
            outstanding.setText(getResources().getString(R.string.PendingFeeAmt) + " " + "QAR" + " " + pendingamount + "/-");
        } else {
            outstanding.setText(getResources().getString(R.string.PendingFeeAmt) + " " + getActivity().getResources().getString(R.string.rupee) + " " + pendingamount + "/-");
        }
        outstanding.setVisibility(View.VISIBLE);

        pdflayout = (LinearLayout) rootView.findViewById(R.id.layout_pdf);
        pdflayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address joins the server base from SingleTon.HttpLinkcom(), the ledger PDF
                // path, and the school and student ids as query values. For example, school "12"
                // and student "345" end in SCHOOL_ID=12&studentid=345.
                String st_studentid2 = SingleTon.HttpLinkcom() + "/FeeLedgerpdf.php?SCHOOL_ID=";
                String st_student_id_pdf = st_studentid2+st_student_schoolid+ "&studentid="+st_studentid;

                System.out.println("url" + st_student_id_pdf);

                // ACTION_VIEW hands the address to whichever installed app handles it, so the PDF
                // opens outside this app.
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(st_student_id_pdf));
                getActivity().startActivity(intent2);
            }
        });


        // Same colour rule as the fee report: zero or more shows red, and negative shows green. A
        // pendingamount that is not a number keeps the default colour.
        try {
            if(Double.parseDouble(pendingamount) >= 0){
                outstanding.setTextColor(getActivity().getResources().getColor(R.color.red));
            }else {
                outstanding.setTextColor(getActivity().getResources().getColor(R.color.Presentgreen));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The adapter gets the application context together with the seven static lists and the
        // school id.
        FeeLedgerAdapter adapter = new FeeLedgerAdapter(getActivity().getApplicationContext(), array_slotno2, array_amountType, array_amount, array_discount, array_date, array_balance2, array_receipt , st_student_schoolid);
        listView.setAdapter(adapter);
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every list saved here is read back under the same key in onCreateView, so the key names
        // must match in both places.
        outState.putStringArrayList("array_slotno2", array_slotno2);
        outState.putStringArrayList("array_amountType", array_amountType);
        outState.putStringArrayList("array_amount", array_amount);
        outState.putStringArrayList("array_discount", array_discount);
        outState.putStringArrayList("array_date", array_date);
        outState.putStringArrayList("array_balance2", array_balance2);
        outState.putStringArrayList("array_receipt", array_receipt);
        outState.putString("pendingamount", pendingamount);
        outState.putString("st_student_schoolid", st_student_schoolid);
        outState.putString("st_studentid", st_studentid);
    }

    public void getJsonResponse(String result) {

    }

    /**
     * Assigns every static field, the ids included. It keeps the lists it is given and does not
     * copy them, so the caller's later clearing and refilling reaches this screen.
     */
    public static void data(ArrayList<String> array_slotno2, ArrayList<String> array_amountType, ArrayList<String> array_amount, ArrayList<String> array_discount, ArrayList<String> array_date, ArrayList<String> array_balance2, ArrayList<String> array_receipt, String pendingamount  , String st_student_schoolid , String st_studentid) {
        ViewLedgerFragment.array_slotno2 =  array_slotno2 ;
        ViewLedgerFragment.array_amount = array_amount ;
        ViewLedgerFragment.array_amountType =array_amountType  ;
        ViewLedgerFragment.array_discount = array_discount ;
        ViewLedgerFragment.array_date = array_date ;
        ViewLedgerFragment.array_balance2 = array_balance2 ;
        ViewLedgerFragment.array_receipt = array_receipt ;
        ViewLedgerFragment.pendingamount = pendingamount;
        ViewLedgerFragment.st_student_schoolid = st_student_schoolid ;
        ViewLedgerFragment.st_studentid = st_studentid  ;

    }

}
