/*
 * Binds one row per fee slot in a fee report list, reading the parallel lists at the row's
 * position and prefixing amounts with a currency chosen by school id. Each row has a details icon
 * and a pay icon. The details icon pushes FeeDetailFragment into frame_container and hands it the
 * slot's ids through its static data method. The pay icon builds a payment URL from Base64-encoded
 * values and opens Pay_fees_webview with it. The student, class, section, school, login type and
 * URLs given to the constructor are shared by every row.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.SingleTon;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class FeeDetailAdapter extends BaseAdapter {
    Activity activity;
    /**
     * All lists are indexed by row position; getCount uses array_slotno, so every other list needs
     * at least as many entries.
     */
    ArrayList<String> array_slotno = new ArrayList<>();
    ArrayList<String> array_debit = new ArrayList<>();
    ArrayList<String> array_prebal = new ArrayList<>();
    ArrayList<String> array_credit = new ArrayList<>();
    ArrayList<String> array_discount = new ArrayList<>();
    ArrayList<String> array_latefee = new ArrayList<>();
    ArrayList<String> array_readmission = new ArrayList<>();
    /**
     * Per-row flag for whether the pay icon is shown to non-student logins.
     */
    ArrayList<Boolean> array_paybtn = new ArrayList<>();
    ArrayList<String> array_balance = new ArrayList<>();
    ArrayList<String> array_slotid = new ArrayList<>();
    /**
     * Set on each click from the clicked row, so it holds the slot of the most recent click.
     */
    String st_slotid;
    String pendingFee, payUrl, successUrl;
    String st_student_schoolid;
    String st_studentid, st_classid, st_sectionid,st_logintype;

    @SuppressWarnings("static-access")
    public FeeDetailAdapter(Activity activity, ArrayList<String> array_slotno, ArrayList<String> array_debit, ArrayList<String> array_prebal, ArrayList<String> array_credit, ArrayList<String> array_discount,
                            ArrayList<String> array_latefee, ArrayList<String> array_readmission,ArrayList<Boolean> array_paybtn,ArrayList<String> array_balance,ArrayList<String> array_slotid,
                            String pendingFee, String payUrl, String successUrl, String st_student_schoolid,String st_studentid,String st_classid,String st_sectionid,String st_logintype) {
        this.activity = activity;
        this.array_slotno = array_slotno;
        this.array_debit = array_debit;
        this.array_prebal = array_prebal;
        this.array_credit = array_credit;
        this.array_discount = array_discount;
        this.array_latefee = array_latefee;
        this.array_readmission = array_readmission;
        this.array_paybtn=array_paybtn;
        this.array_balance=array_balance;
        this.array_slotid=array_slotid;
        this.pendingFee = pendingFee;
        this.payUrl = payUrl;
        this.successUrl = successUrl;
        this.st_student_schoolid = st_student_schoolid;
        this.st_studentid=st_studentid;
        this.st_classid=st_classid;
        this.st_sectionid=st_sectionid;
        this.st_logintype=st_logintype;

    }

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which wraps long output and ends it with a
     * newline. Returns null only if UTF-8 encoding throws.
     */
    public String converttobase64(String givenname){
        String encodedString = null;
        try {
            byte[] data = givenname.getBytes("UTF-8");
            encodedString = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }
    @Override
    public int getCount() {
        return array_slotno.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Reuses the recycled row when one is given, inflating a new one only otherwise.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            vi = mInflater.inflate(R.layout.adapter_feereport, null);
        }
        TextView debittextview = (TextView) vi.findViewById(R.id.debittextview);
        TextView previousbl = (TextView) vi.findViewById(R.id.previousblc);
        TextView credittextview = (TextView) vi.findViewById(R.id.credittextview);
        TextView Discounttextview = (TextView) vi.findViewById(R.id.Discounttextview);
        TextView latefeefine = (TextView) vi.findViewById(R.id.latefeefine);
        TextView Admisionfee = (TextView) vi.findViewById(R.id.Admisionfee);
        TextView tbalance = (TextView) vi.findViewById(R.id.balance);
        TextView tslotname = (TextView) vi.findViewById(R.id.slotname);
        ImageView imgdesc = (ImageView) vi.findViewById(R.id.fee_desc);
        final ImageView imgpay = (ImageView) vi.findViewById(R.id.fee_pay);
        final TableRow discrow = (TableRow) vi.findViewById(R.id.discount_row);

        // Only an empty discount hides the discount row; any other value, including "0", shows it.
        if (array_discount.get(position).toString().equals("")) {
            System.out.println("if cond>>");
            discrow.setVisibility(View.GONE);
        } else {
            System.out.println("else cond>>");
            discrow.setVisibility(View.VISIBLE);
        }
        // Login type "STU" never sees the pay icon; other logins follow that row's array_paybtn
        // flag.
        if (st_logintype.equals("STU")){
            imgpay.setVisibility(View.GONE);
        }else{
            if (array_paybtn.get(position) == true) {
                imgpay.setVisibility(View.VISIBLE);
            } else {
                imgpay.setVisibility(View.GONE);
            }
        }
        // School id "211" prefixes every amount with "QAR " and all other schools use the rupee
        // string resource. For example, debit "1200" shows as "QAR 1200" for school 211.
        if (st_student_schoolid.equals("211")) {
            debittextview.setText("QAR " + array_debit.get(position).toString());
            previousbl.setText("QAR " + array_prebal.get(position).toString());
            credittextview.setText("QAR " + array_credit.get(position).toString());
            Discounttextview.setText("QAR " + array_discount.get(position).toString());
            latefeefine.setText("QAR " + array_latefee.get(position).toString());
            Admisionfee.setText("QAR " + array_readmission.get(position).toString());
            tbalance.setText("QAR " + array_balance.get(position).toString());
        }else {
            debittextview.setText(activity.getResources().getString(R.string.rupee)+array_debit.get(position).toString());
            previousbl.setText(activity.getResources().getString(R.string.rupee)+array_prebal.get(position).toString());
            credittextview.setText(activity.getResources().getString(R.string.rupee)+array_credit.get(position).toString());
            credittextview.setText(activity.getResources().getString(R.string.rupee)+array_credit.get(position).toString());
            Discounttextview.setText(activity.getResources().getString(R.string.rupee)+array_discount.get(position).toString());
            latefeefine.setText(activity.getResources().getString(R.string.rupee)+array_latefee.get(position).toString());
            Admisionfee.setText(activity.getResources().getString(R.string.rupee)+array_readmission.get(position).toString());
            tbalance.setText(activity.getResources().getString(R.string.rupee)+array_balance.get(position).toString());
        }
        tslotname.setText(array_slotno.get(position).toString());
        // The listeners are set on every bind, so a recycled row's old listeners are replaced and
        // each click uses the current final position.
        imgdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_slotid = array_slotid.get(position).toString();
                // Looking up the class-name tag stops a second detail fragment being added while
                // one exists. The framework FragmentManager is used because FeeDetailFragment
                // extends android.app.Fragment. The activity must be a FragmentActivity for these
                // casts.
                if (activity.getFragmentManager().findFragmentByTag(FeeDetailFragment.class.getName()) == null) {
                    android.app.Fragment shown = ((FragmentActivity) activity).getFragmentManager().findFragmentById(R.id.frame_container);
                    android.app.FragmentTransaction ft = ((FragmentActivity) activity).getFragmentManager().beginTransaction().add(R.id.frame_container, new FeeDetailFragment(), FeeDetailFragment.class.getName());
                    // Hiding the shown fragment instead of replacing it keeps it alive, so it
                    // reappears when the back stack pops.
                    if (shown != null) {
                        ft.hide(shown);
                    }
                    ft.addToBackStack(null).commit();
                }
                // This runs on every click, even when the detail fragment already exists, and
                // overwrites its static fields. A commit is carried out later, so the new
                // fragment's onCreateView reads the values set here.
                FeeDetailFragment.data(st_student_schoolid, st_studentid, st_classid, st_sectionid, st_slotid, array_slotno.get(position).toString());
            }
        });
        imgpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String st_loginid = SingleTon.getloginid();
                st_slotid = array_slotid.get(position).toString();
                String st_total=array_balance.get(position).toString();
                String st_latefee=array_latefee.get(position).toString();
                String st_readomission_fee=array_readmission.get(position).toString();

                // Each value is put between the fixed "SALT_PREFIX" text and "2016" before
                // encoding. For example, slot id "7" encodes the text "SALT_PREFIX72016".
                String encode_slotId=converttobase64("SALT_PREFIX"+st_slotid+"2016");
                String encode_stuId=converttobase64("SALT_PREFIX"+st_studentid+"2016");
                String encode_sldId=converttobase64("SALT_PREFIX"+st_student_schoolid+"2016");
                String encode_total=converttobase64("SALT_PREFIX"+st_total+"2016");
                // Student, slot, total and school go in encoded, while the login id, late fee and
                // readmission fee are appended as they are. app=2 and ut=P are fixed.
                String url = payUrl + "?ss=" + encode_stuId + "&flt=" + encode_slotId + "&tt=" + encode_total +
                        "&sld=" + encode_sldId + "&app=2&ee=" + st_loginid + "&ut=P&lf="+st_latefee+"&dlf="+st_readomission_fee;
                Log.d("URLAAAA",url);

                // The web view activity gets the payment URL and the success URL as extras.
                Intent intent = new Intent(activity, Pay_fees_webview.class);
                intent.putExtra("url_name", url);
                intent.putExtra("successUrl", successUrl);
                activity.startActivity(intent);
            }
        });
        return vi;
    }

}
