/*
 * Shows a student's full profile with parent details and photos, taken from the cached JSON result
 * in SingleTon. onCreateView inflates the layout and binds the views. onViewCreated then resolves
 * the school id from the stored login type, computes the current date when a connection exists,
 * and calls parseData. parseData copies the fields of the profile entry into string fields and
 * calls setData only when every key was read. setData fills the text views, substitutes a no-data
 * text for empty values, loads photos with Picasso and attaches tap handlers that open a
 * full-screen image.
 */
package com.valralix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.CircularImageViewPink;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentProfileFragment extends Fragment {

    View rootView;

    /**
     * Filled by parseData from the profile entry. When there are several entries, each one
     * overwrites the previous, so setData displays the last.
     */
    String stuImageUrl,stuName,student_email,stuhousename,stucategory,stuuser_id,sturoll_no,stuaddress,stuc_address,stubirth_date,parent_first_name,parent_image,mother_image,parent_last_name,parent_contact,parent_email,mother_contact,
            mother_email,parent_user_id,stucast,stuprofile,sturelegion,stuadmission_id,stuclass,stusection,stucontact,st_logintype,stugender,studentid;
    TextView Section, studentname,rollno, admissionno, classname, gender,
            housename,
            phone_no,
            email_id,
            address,
            studentdob,
            fathername,mothername,fathercontactP,motehrcontactP,fathercontactE,mothercontactE;

    /**
     * The boy and girl photo views share one place in the layout, and setData makes one of them
     * visible based on gender.
     */
    CircularImageView studentimage;
    CircularImageViewPink motherimage;
    CircularImageViewPink studentimagegirl;
    CircularImageView fatherimage;
    private String current_date,schoolid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_studentfullprofile, container, false);
        // Only binds views here. They are filled in onViewCreated.
        init();

        return rootView;
    }


    private void init() {

        studentname = (TextView) rootView.findViewById(R.id.studentname);
        studentdob = (TextView) rootView.findViewById(R.id.studentdob);

        classname = (TextView) rootView.findViewById(R.id.classname);
        Section = (TextView) rootView.findViewById(R.id.Section);
        rollno = (TextView) rootView.findViewById(R.id.rollno);
        admissionno = (TextView) rootView.findViewById(R.id.admissionno);
        gender = (TextView) rootView.findViewById(R.id.gender);
        housename = (TextView) rootView.findViewById(R.id.housename);
        phone_no = (TextView) rootView.findViewById(R.id.phone_no);
        email_id = (TextView) rootView.findViewById(R.id.email_id);
        address = (TextView) rootView.findViewById(R.id.address);


        fathername = (TextView) rootView.findViewById(R.id.fathername);
        mothername = (TextView) rootView.findViewById(R.id.mothername);
        fathercontactP = (TextView) rootView.findViewById(R.id.fathercontactP);
        motehrcontactP = (TextView) rootView.findViewById(R.id.motehrcontactP);
        fathercontactE = (TextView) rootView.findViewById(R.id.fathercontactE);
        mothercontactE = (TextView) rootView.findViewById(R.id.mothercontactE);

        studentimage = (CircularImageView) rootView.findViewById(R.id.studentimage);
        studentimagegirl = (CircularImageViewPink) rootView.findViewById(R.id.studentimagegirl);
        motherimage = (CircularImageViewPink) rootView.findViewById(R.id.motherimage);
        fatherimage = (CircularImageView) rootView.findViewById(R.id.fatherimage);

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login type is read from shared preferences here rather than from SingleTon's static
        // getter. For any value other than SCH or T, schoolid is not assigned.
        st_logintype = SingleTon.getshareprefrence(getActivity(),"logintype");
        if (st_logintype.equals("SCH")) {
            schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

        }
        else if (st_logintype.equals("T")) {
            schoolid = SingleTon.getTeacherSchoolId();
        }
        // The current date is computed only with a connection. parseData reads cached data and
        // always runs.
        if (InternetConnection.checkinternetconnection(getActivity())) {

            String date = SingleTon.currentDate();
            // Converts SingleTon's day-month-year date to year-month-day. On a parse failure the
            // trace is printed and current_date is left unassigned.
            SimpleDateFormat date_format_for_24 = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat localDateFormatterNew =
                    new SimpleDateFormat("yyyy-MM-dd");
            try {
                current_date = localDateFormatterNew.format(date_format_for_24.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        parseData();
    }

    private void parseData() {

        // The cached string must be a JSON object with a "type" field, and only type "1" yields
        // the profile array.
        String result = SingleTon.getResult();
        JSONObject obj;

        // Stays null when "type" is not "1" or the JSON cannot be parsed. In that case
        // showmsg1.length() below throws, the broad catch shows a message, and setData is
        // skipped.
        JSONArray showmsg1 = null;

        try {
            obj = new JSONObject(result);
            if (obj.getString("type").equals("1")) {
                showmsg1 = obj.getJSONArray("profile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try
        {

            // Every key is read with getString, which throws when a key is missing. The catch
            // below then shows the no-data toast and returns before setData, so no view is filled.
            // An empty profile array runs no iterations, so setData meets null fields and its own
            // catch stops the filling.
            for (int j = 0; j < showmsg1.length(); j++)
            {

                JSONObject showobj = new JSONObject(showmsg1.get(j).toString());

                stuName = showobj.getString("Name");
                stuImageUrl = showobj.getString("Image");
                student_email = showobj.getString("email");
                stugender = showobj.getString("gender");
                stuhousename = showobj.getString("houseName");
                stucategory = showobj.getString("category");
                stucontact = showobj.getString("contact");
                stuuser_id = showobj.getString("user_id");

                sturoll_no = showobj.getString("roll_no");

                stuadmission_id = showobj.getString("admission_id");
                sturelegion = showobj.getString("relegion");
                stucast = showobj.getString("cast");
                stuclass = showobj.getString("class");
                stusection = showobj.getString("section");

                stuaddress = showobj.getString("address");
                stuc_address = showobj.getString("c_address");
                stubirth_date = showobj.getString("birth_date");

                parent_first_name = showobj.getString("parent_first_name");
                parent_image = showobj.getString("parent_image");
                mother_image = showobj.getString("mother_image");
                parent_last_name = showobj.getString("parent_last_name");
                parent_contact = showobj.getString("parent_contact");
                parent_email = showobj.getString("parent_email");
                mother_contact = showobj.getString("mother_contact");
                mother_email = showobj.getString("mother_email");
                parent_user_id = showobj.getString("parent_user_id");


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toastmessage.toastMessage(getActivity(), getString(R.string.nodata));
            return;
        }
        setData();
    }

    /**
     * Opens the full-image screen for any photo URL. The URL always goes in the "schoolurl" extra
     * with "studenturl" left empty, and the new-task flag is added before the activity starts.
     */
    private void ViewFullImage(String ima) {

        Intent view_full_image = new Intent(getActivity(), Full_Image_Profile_school.class);
        view_full_image.putExtra("schoolurl", ima);
        view_full_image.putExtra("studenturl", "");

        view_full_image.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(view_full_image);

    }

    private void setData()
    {
        // One catch covers the whole method. An exception at any step leaves the remaining text
        // views unset and the remaining click listeners unattached.
        try
        {
            studentname.setText(stuName);
            // Empty strings from the JSON are replaced with the shared no-data text. Section, roll
            // number, admission number and house name are set as received, without this
            // substitution.
            if(!stubirth_date.equals(""))
            {
            studentdob.setText(stubirth_date);
            }
            else
            {
                studentdob.setText(getResources().getString(R.string.nodata));
            }
            if(!stuclass.equals(""))
            {
            classname.setText(stuclass);
            }
            else
            {
                classname.setText(getResources().getString(R.string.nodata));
            }
            Section.setText(stusection);
            rollno.setText(sturoll_no);
            admissionno.setText(stuadmission_id);

            // Any gender value other than M, compared ignoring case, is labelled female, including
            // an empty value.
            if(stugender.equalsIgnoreCase("M"))
            {
               gender.setText(getResources().getString(R.string.male));
            }
            else
            {
                gender.setText(getResources().getString(R.string.female));
            }

            housename.setText(stuhousename);
            if(!stucontact.equals(""))
            {
            phone_no.setText(stucontact);
            }
            else
            {
                phone_no.setText(getResources().getString(R.string.nodata));
            }
            if(!student_email.equals(""))
            {
            email_id.setText(student_email);
            }
            else
            {
                email_id.setText(getResources().getString(R.string.nodata));
            }
            if(!stuaddress.equals(""))
            {
            address.setText(stuaddress);
            }
            else
            {
                address.setText(getResources().getString(R.string.nodata));
            }
            if(!parent_first_name.equals("")) {
                fathername.setText(parent_first_name);
            }
            else
            {
                fathername.setText(getResources().getString(R.string.nodata));
            }
            if(!parent_last_name.equals("")) {
                mothername.setText(parent_last_name);
            }
            else
            {
                mothername.setText(getResources().getString(R.string.nodata));
            }
            if(!parent_contact.equals("")) {
                fathercontactP.setText(parent_contact);
            }
            else
            {
                fathercontactP.setText(getResources().getString(R.string.nodata));
            }
            if(!mother_contact.equals("")) {
                motehrcontactP.setText(mother_contact);
            }
            else
            {
                motehrcontactP.setText(getResources().getString(R.string.nodata));
            }
            if(!parent_email.equals("")) {
                fathercontactE.setText(parent_email);
            }
            else
            {
                fathercontactE.setText(getResources().getString(R.string.nodata));
            }
            if(!mother_email.equals("")) {
                mothercontactE.setText(mother_email);
            }
            else
            {
                mothercontactE.setText(getResources().getString(R.string.nodata));
            }

            // Photo visibility uses a stricter test than the label. Only M or F switches to the
            // boy or girl view, and any other value leaves both views as the layout declares them.
            // Student photos are resized to 100 by 100 pixels with a placeholder shown while
            // loading. An empty URL skips loading entirely.
            if(stugender.equalsIgnoreCase("M"))
            {
                studentimage.setVisibility(View.VISIBLE);
                studentimagegirl.setVisibility(View.GONE);
                if (!stuImageUrl.equals("")) {
                    Picasso.get().load(stuImageUrl).placeholder(R.drawable.malenoimage).resize(100, 100).into(studentimage);
                }
            }
            else if(stugender.equalsIgnoreCase("F"))
            {
                studentimage.setVisibility(View.GONE);
                studentimagegirl.setVisibility(View.VISIBLE);
                if (!stuImageUrl.equals("")) {
                    Picasso.get().load(stuImageUrl).placeholder(R.drawable.femalenoimage).resize(100, 100).into(studentimagegirl);
                }
            }

            // Parent photos are not resized. Each one uses the placeholder that matches the view
            // it fills.
            if (!parent_image.equals("")) {
                Picasso.get().load(parent_image).placeholder(R.drawable.malenoimage).into(fatherimage);
            }
            if (!mother_image.equals("")) {
                Picasso.get().load(mother_image).placeholder(R.drawable.femalenoimage).into(motherimage);
            }

            // Each photo view gets a handler that opens the full image when its URL is non-empty
            // and shows a no-picture toast otherwise. The handlers read the fields when tapped, so
            // they use the values left by the last parseData.
            studentimage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(!stuImageUrl.equals(""))
                    {
                        ViewFullImage(stuImageUrl);
                    }
                    else
                    {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.nopicavailabe));
                    }
                }
            });
            // The girl's view uses the same handler body and also reads stuImageUrl, so whichever
            // student view is visible opens the same photo.
            studentimagegirl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(!stuImageUrl.equals(""))
                    {
                        ViewFullImage(stuImageUrl);
                    }
                    else
                    {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.nopicavailabe));
                    }
                }
            });
            // The father's and mother's views check their own image fields for emptiness in the
            // same way before opening them.
            fatherimage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(!parent_image.equals(""))
                    {
                        ViewFullImage(parent_image);
                    }
                    else
                    {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.nopicavailabe));
                    }
                }
            });
            motherimage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(!mother_image.equals(""))
                    {
                        ViewFullImage(mother_image);
                    }
                    else
                    {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.nopicavailabe));
                    }
                }
            });

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
