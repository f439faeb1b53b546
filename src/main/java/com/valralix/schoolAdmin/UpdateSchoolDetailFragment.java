/*
 * Lets a school admin edit the school's name, contact details, address and admin name on a form
 * prefilled from SchoolAdminSingleTon. Pressing update copies every field into instance strings
 * and checks them in a fixed order. It then sends them with HitJsonWebService if the device is
 * online. The service's reply comes back through getJsonPostResponse. On success it writes those
 * same strings back into the singleton, refreshes SchoolDetailFragment and pops this screen.
 * Cancel pops the screen and hides the keyboard.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import org.json.JSONObject;

public class UpdateSchoolDetailFragment extends Fragment {

    EditText sname, semail, scontact, saddress, scity, szipcode, sfname, slname;
    String Schoolid, usertype;
    String name, email, contact, address, city, zipcode, fname, lname;
    Button update, cancel;
    View rootView;

    /**
     * School id and login type are read from the singletons when the fragment is constructed, not
     * when its view is created, so they reflect the session at that moment.
     */
    public UpdateSchoolDetailFragment() {
        Schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
        usertype = SingleTon.getLoginType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_schooladminupdatedetail,
                container, false);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        this.setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(
                getResources().getString(R.string.editprofile));

        update = (Button) rootView.findViewById(R.id.button_update);
        cancel = (Button) rootView.findViewById(R.id.button_cancel);

        sname = (EditText) rootView.findViewById(R.id.editText_schoolname);
        semail = (EditText) rootView.findViewById(R.id.editText_email);
        scontact = (EditText) rootView.findViewById(R.id.editText_contact);
        saddress = (EditText) rootView.findViewById(R.id.editText_address);
        scity = (EditText) rootView.findViewById(R.id.editText_city);
        szipcode = (EditText) rootView.findViewById(R.id.editText_zipcode);
        sfname = (EditText) rootView.findViewById(R.id.editText_fname);
        slname = (EditText) rootView.findViewById(R.id.editText_lname);

        // The form starts from the values last stored in the singleton, which getJsonPostResponse
        // updates after a successful save.
        sname.setText(SchoolAdminSingleTon.getSchoolname_Sadmin());
        semail.setText(SchoolAdminSingleTon.getEmail_Sadmin());
        scontact.setText(SchoolAdminSingleTon.getContactNo_Sadmin());
        saddress.setText(SchoolAdminSingleTon.getAddress_Sadmin());
        scity.setText(SchoolAdminSingleTon.getCity_Sadmin());
        szipcode.setText(SchoolAdminSingleTon.getZipcode_Sadmin());
        sfname.setText(SchoolAdminSingleTon.getFirstname_Sadmin());
        slname.setText(SchoolAdminSingleTon.getLastname_Sadmin());

        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The values are copied into fields before validation because getJsonPostResponse
                // later stores these fields, not the edit texts. A later click overwrites them
                // with the newest input.
                name = sname.getText().toString();
                email = semail.getText().toString();
                contact = scontact.getText().toString();
                address = saddress.getText().toString();
                city = scity.getText().toString();
                zipcode = szipcode.getText().toString();
                fname = sfname.getText().toString();
                lname = slname.getText().toString();

                // Checks run in this order: contact, address, city, zip code, first name, last
                // name, email present, email format, school name. The first failure puts an error
                // on that field and stops, so only one error shows per click.
                if (!scontact.getText().toString().equals("")) {
                    if (!saddress.getText().toString().equals("")) {
                        if (!scity.getText().toString().equals("")) {
                            if (!szipcode.getText().toString().equals("")) {
                                if (!sfname.getText().toString().equals("")) {
                                    if (!slname.getText().toString().equals("")) {
                                        if (!semail.getText().toString().equals("")) {
                                            if (isValidEmail(semail.getText()
                                                    .toString())) {

                                                if (!sname.getText().toString()
                                                        .equals("")) {
                                                    // The request is sent only when online. The result
                                                    // arrives asynchronously in getJsonPostResponse, so
                                                    // nothing after this call relies on it.
                                                    if (InternetConnection
                                                            .checkinternetconnection(getActivity())) {
                                                        new HitJsonWebService(
                                                                UpdateSchoolDetailFragment.this,
                                                                getString(R.string.tag_schoolgroup_updatedetail),
                                                                Schoolid, name,
                                                                email, contact,
                                                                address, city,
                                                                zipcode, fname,
                                                                lname)
                                                                .execute();
                                                    } else {
                                                        Toastmessage
                                                                .toastMessage(
                                                                        getActivity(),
                                                                        getString(R.string.internetconnection));
                                                    }

                                                } else {
                                                    sname
                                                            .setError(getResources()
                                                                    .getString(
                                                                            R.string.enterschoolname));
                                                }

                                            } else {

                                                semail
                                                        .setError(getResources()
                                                                .getString(
                                                                        R.string.entervalidemailid));
                                            }
                                        } else {
                                            semail
                                                    .setError(getResources()
                                                            .getString(
                                                                    R.string.enteremailidofschool));
                                        }
                                    } else {
                                        slname
                                                .setError(getResources()
                                                        .getString(
                                                                R.string.enterlastnameofschool));
                                    }
                                } else {
                                    sfname
                                            .setError(getResources()
                                                    .getString(
                                                            R.string.enterfirstnameofschool));
                                }
                            } else {
                                szipcode
                                        .setError(getResources()
                                                .getString(
                                                        R.string.enterzipcodeofschool));
                            }
                        } else {
                            scity.setError(getResources().getString(
                                    R.string.entercitynameofschool));
                        }
                    } else {
                        saddress.setError(getResources().getString(
                                R.string.enteraddressofschool));
                    }
                } else {
                    scontact.setError(getResources().getString(
                            R.string.entercontactnoofschool));
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Popping returns to the previous screen without saving anything typed here; the
                // singleton keeps its old values.
                getActivity().getFragmentManager().popBackStack();

                // The keyboard is hidden only if some view in the activity has focus, since the
                // window token comes from that view.
                View view = getActivity().getCurrentFocus();
                if (view != null) {

                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared and refilled from menu_all with the activity's inflater, replacing
        // any items added before.
        MenuInflater Inflater = getActivity().getMenuInflater();
        menu.clear();
        Inflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_home) {
            // The home action opens the school admin drawer only for login type "SCH"; in every
            // case the item is still passed to super.
            if (usertype.equals("SCH")) {
                SchoolAdminActivity.opendrawer();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void getJsonPostResponse(String response) {
        Log.d("Message response===> ", response);
        try {
            JSONObject json = new JSONObject(response);
            // Success needs "type" to be the JSON string "1"; a numeric 1 from org.json is an
            // Integer and would not equal it, leading to the error toast.
            if (json.get("type").equals("1")) {
                // The strings captured at the last update click become the new stored school
                // details, so the form and SchoolDetailFragment show the saved values.
                SchoolAdminSingleTon.setSchoolname_Sadmin(name);
                SchoolAdminSingleTon.setEmail_Sadmin(email);
                SchoolAdminSingleTon.setFirstname_Sadmin(fname);
                SchoolAdminSingleTon.setLastname_Sadmin(lname);
                SchoolAdminSingleTon.setContactNo_Sadmin(contact);
                SchoolAdminSingleTon.setAddress_Sadmin(address);
                SchoolAdminSingleTon.setCity_Sadmin(city);
                SchoolAdminSingleTon.setZipcode_Sadmin(zipcode);

                Toastmessage
                        .toastMessage(
                                getActivity(),
                                getResources()
                                        .getString(
                                                R.string.detailupdatedsuccessfully));
                // The detail screen is refreshed before this fragment is popped, so it already
                // shows the new values when it returns to view.
                SchoolDetailFragment.refreshfragment();
                getFragmentManager().popBackStack();

            } else {
                // Any other type shows the server's msg text; a missing msg throws and is only
                // printed below.
                Toastmessage.toastMessage(getActivity(), "" + json.get("msg"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null gives false. Otherwise the whole string must match Android's EMAIL_ADDRESS pattern, not
     * just a part of it.
     */
    private boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the action bar title set in onCreateView back to the school profile title for the
        // screen underneath.
        getActivity().getActionBar().setTitle(
                getResources().getString(R.string.schoolprofile));
    }
}
