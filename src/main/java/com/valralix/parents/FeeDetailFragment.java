/*
 * Shows the fee-type breakdown for one fee slot. A caller sets school, student, class, section,
 * slot and slot name through the static data method before the view is created. onCreateView then
 * starts HitJsonWebService with those values. getJsonResponse handles the response string: it
 * fills the fine and discount notes and binds the fee rows through DetailAdapter. On pause it
 * reports back to ViewFeeReportsFragment.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailFragment extends Fragment {
    View rootView;
    ListView detaillist;
    /**
     * Static, so they are shared by every instance and the last data call wins.
     */
    static String st_student_schoolid, st_studentid, st_classid, st_sectionid, st_slotid, slotname;
    ArrayList<String> arrayFeeType = new ArrayList<>();
    ArrayList<String> arrayFeeAmount = new ArrayList<>();
    TextView tfine, title,discount_fee;
    String fine = "",dis="";

    public FeeDetailFragment() {
    }

    public static void data(String st_school_id, String st_admno, String st_claid, String st_secid, String st_slotd, String s_slotname) {
        st_student_schoolid = st_school_id;
        st_studentid = st_admno;
        st_classid = st_claid;
        st_sectionid = st_secid;
        st_slotid = st_slotd;
        slotname = s_slotname;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.detail_fragment, container, false);
        // Without a connection only a toast is shown and the list stays empty.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(this, getString(R.string.tag_getdetails), st_student_schoolid, st_studentid, st_classid, st_sectionid, st_slotid).execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }
        detaillist = (ListView) rootView.findViewById(R.id.detail_list);
        title = (TextView) rootView.findViewById(R.id.feedetail_title);
        tfine = (TextView) rootView.findViewById(R.id.fine);
        discount_fee=(TextView) rootView.findViewById(R.id.discount_fee);
        title.setText(slotname + " " + getString(R.string.feedetails));
        return rootView;
    }

    public void getJsonResponse(String result) {
        System.out.println("result" + result);
        arrayFeeType.clear();
        arrayFeeAmount.clear();
        JSONObject jsonObject = null;
        // An unparseable response returns before any adapter is set, leaving the list unchanged.
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Only type "1" fills the fee rows; any other value shows a no-record dialog, and an
            // adapter over the just-cleared, empty lists is still set below.
            if (jsonObject.getString("type").equals("1")) {
                fine = jsonObject.getString("key").toString();
                dis= jsonObject.getString("discount").toString();
                System.out.println("fine " + fine + " value");
                // An empty "key" value hides the fine text; otherwise it is rendered as HTML. The
                // discount note follows the same rule.
                if (fine.equals("")) {
                    tfine.setVisibility(View.GONE);
                } else {
                    tfine.setText(Html.fromHtml(fine));
                    tfine.setVisibility(View.VISIBLE);
                }
                if (dis.equals("")) {
                    discount_fee.setVisibility(View.GONE);
                } else {
                    discount_fee.setText(Html.fromHtml(dis));
                    discount_fee.setVisibility(View.VISIBLE);
                }

                // Each element yields one FeeType and Amount pair in the parallel lists that
                // DetailAdapter reads.
                JSONArray jsonArray = jsonObject.getJSONArray("feeTypes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = new JSONObject(jsonArray.get(i).toString());
                    arrayFeeType.add(jsonobject.getString("FeeType"));
                    arrayFeeAmount.add(jsonobject.getString("Amount"));
                }
            } else {
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nofeerecordfoundforselectedstudent)).show(getChildFragmentManager(), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter is built for each response, using the static school id for the currency
        // prefix.
        DetailAdapter adapter = new DetailAdapter(getActivity(), arrayFeeType, arrayFeeAmount, st_student_schoolid);
        detaillist.setAdapter(adapter);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes flag 1 and the current student id to ViewFeeReportsFragment each time this
        // fragment pauses.
        ViewFeeReportsFragment.setFlags(1, st_studentid);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action opens the drawer, and the item is still passed on to the superclass.
        if (item.getItemId() == R.id.action_home) {
            ParentsActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

}
