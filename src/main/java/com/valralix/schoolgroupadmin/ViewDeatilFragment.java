/*
 * Displays one school's account summary: its logo, its name, and credit, debit and balance figures
 * for the totals, fees and transport. Every value arrives through the long constructor and is kept
 * in fields. onCreateView later inflates the layout, looks up each view and writes the stored
 * strings into it. Each amount is shown as the rupee string resource, a space, and the value
 * exactly as passed, with no parsing or number formatting.
 */
package com.valralix.schoolgroupadmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class ViewDeatilFragment extends Fragment {


    View rootView;
    ImageView schoollogo;
    TextView schoolname, totalcreditamt, totaldebitamt, totalbalance, feecreditamt, feedebit, feebalance, transcreditamt, transdebitamt, transbalance;
    FrameLayout frame_container;
    Set<String> keys_schoolid = null;
    String school_id, school_name, school_logo, total_school_credit, total_school_debit, total_school_balance, Fee_Detail, Fee_debit, Fee_credit, Fee_balance,
            tranport_Detail, tranport_debit, tranport_credit, tranport_balance;
    RelativeLayout feedtea, transdteails;
    /**
     * These start as empty MultiValueMaps; the long constructor replaces them with the caller's
     * maps, keeping the references rather than copying the entries.
     */
    MultiMap multiMap_fee_Date = new MultiValueMap();
    MultiMap multiMap_fee_Debit = new MultiValueMap();
    MultiMap multiMap_fee_credit = new MultiValueMap();
    MultiMap multiMap_fee_balance = new MultiValueMap();
    MultiMap multiMap_tranport_Date = new MultiValueMap();
    MultiMap multiMap_tranport_Debit = new MultiValueMap();
    MultiMap multiMap_tranport_credit = new MultiValueMap();
    MultiMap multiMap_tranport_balance = new MultiValueMap();
    ArrayList<String> array_fee_date = new ArrayList<>();
    ArrayList<String> array_fee_Debit = new ArrayList<>();
    ArrayList<String> array_fee_credit = new ArrayList<>();
    ArrayList<String> array_fee_balance = new ArrayList<>();
    ArrayList<String> array_trans_date = new ArrayList<>();
    ArrayList<String> array_trans_Debit = new ArrayList<>();
    ArrayList<String> array_trans_credit = new ArrayList<>();
    ArrayList<String> array_trans_balance = new ArrayList<>();

    /**
     * Leaves every field null. onCreateView treats a null school_logo as no logo.
     */
    public ViewDeatilFragment() {
    }

    /**
     * Takes the school name first and the id second, the reverse of the field declaration order.
     * Each argument is stored in its field without checks, so nulls reach onCreateView unchanged.
     */
    public ViewDeatilFragment(String school_Name, String school_id, String school_logo, String total_school_credit, String total_school_debit, String total_school_balance,
                              String Fee_Detail, String Fee_debit, String Fee_credit, String Fee_balance, String tranport_Detail, String tranport_debit, String tranport_credit, String tranport_balance,
                              MultiMap multiMap_fee_Date, MultiMap multiMap_fee_Debit, MultiMap multiMap_fee_credit, MultiMap multiMap_fee_balance,
                              MultiMap multiMap_tranport_Date, MultiMap multiMap_tranport_Debit, MultiMap multiMap_tranport_credit, MultiMap multiMap_tranport_balance) {
        this.school_id = school_id;
        this.school_name = school_Name;
        this.school_logo = school_logo;
        this.total_school_credit = total_school_credit;
        this.total_school_debit = total_school_debit;
        this.total_school_balance = total_school_balance;
        this.Fee_Detail = Fee_Detail;
        this.Fee_debit = Fee_debit;
        this.Fee_credit = Fee_credit;
        this.Fee_balance = Fee_balance;
        this.tranport_Detail = tranport_Detail;
        this.tranport_debit = tranport_debit;
        this.tranport_credit = tranport_credit;
        this.tranport_balance = tranport_balance;
        this.multiMap_fee_Date = multiMap_fee_Date;
        this.multiMap_fee_Debit = multiMap_fee_Debit;
        this.multiMap_fee_credit = multiMap_fee_credit;
        this.multiMap_fee_balance = multiMap_fee_balance;
        this.multiMap_tranport_Date = multiMap_tranport_Date;
        this.multiMap_tranport_Debit = multiMap_tranport_Debit;
        this.multiMap_tranport_credit = multiMap_tranport_credit;
        this.multiMap_tranport_balance = multiMap_tranport_balance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_groupadminfeedeatil, container, false);
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        schoollogo = (ImageView) rootView.findViewById(R.id.schoollogo);

        // Picasso rejects an empty path, so the load is skipped for null or empty strings, and the
        // image view keeps whatever the layout gives it. Otherwise the placeholder shows while the
        // image loads.
        if (school_logo != null && !school_logo.equals("")) {
            Picasso.get().load(school_logo).placeholder(R.drawable.noprofileimage).into(schoollogo);
        }

        schoolname = (TextView) rootView.findViewById(R.id.schoolname);
        totalcreditamt = (TextView) rootView.findViewById(R.id.totalcreditamt);
        totaldebitamt = (TextView) rootView.findViewById(R.id.totaldebitamt);
        totalbalance = (TextView) rootView.findViewById(R.id.totalbalance);
        feecreditamt = (TextView) rootView.findViewById(R.id.feecreditamt);
        feedebit = (TextView) rootView.findViewById(R.id.feedebit);
        feebalance = (TextView) rootView.findViewById(R.id.feebalance);
        transcreditamt = (TextView) rootView.findViewById(R.id.transcreditamt);
        transdebitamt = (TextView) rootView.findViewById(R.id.transdebitamt);
        transbalance = (TextView) rootView.findViewById(R.id.transbalance);

        feedtea = (RelativeLayout) rootView.findViewById(R.id.feedtea);
        transdteails = (RelativeLayout) rootView.findViewById(R.id.transdteails);

        // A null school_name leaves the text view empty, since TextView treats null text as empty.
        schoolname.setText(school_name);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        // Each label is plain string concatenation, so a value of "1500" shows as the rupee string
        // followed by " 1500", and a null amount shows as the rupee string followed by " null".
        totalcreditamt.setText(getActivity().getResources().getString(R.string.rupee) + " " + total_school_credit);
        totaldebitamt.setText(getActivity().getResources().getString(R.string.rupee) + " " + total_school_debit);
        totalbalance.setText(getActivity().getResources().getString(R.string.rupee) + " " + total_school_balance);
        feecreditamt.setText(getActivity().getResources().getString(R.string.rupee) + " " + Fee_credit);
        feedebit.setText(getActivity().getResources().getString(R.string.rupee) + " " + Fee_debit);
        feebalance.setText(getActivity().getResources().getString(R.string.rupee) + " " + Fee_balance);
        transcreditamt.setText(getActivity().getResources().getString(R.string.rupee) + " " + tranport_credit);
        transdebitamt.setText(getActivity().getResources().getString(R.string.rupee) + " " + tranport_debit);
        transbalance.setText(getActivity().getResources().getString(R.string.rupee) + " " + tranport_balance);

        // The view fields keep pointing at these views until the next onCreateView replaces them.
        return rootView;
    }
}
