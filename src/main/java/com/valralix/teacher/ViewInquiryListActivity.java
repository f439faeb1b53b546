/*
 * Shows one inquiry's details, reading each field from the Intent extras set by the inquiry list's
 * detail button and writing them into text views. Most fields are shown as received. The inquiry
 * type, session and status codes are first turned into readable labels. Any menu selection,
 * including the home/up button enabled here, closes the screen.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.valralix.R;
import com.utility.BaseActivity;

public class ViewInquiryListActivity extends BaseActivity {

    TextView studentName;
    TextView studentemailid;
    TextView studentDOB;
    TextView stulastschatted;
    TextView stuclassapplied;
    TextView inquiryDate;
    TextView fathername;
    TextView mothername;
    TextView stucontactnumber;
    TextView stuothercontactno;
    TextView studentAddress;
    TextView stuFatherOccu;
    TextView stuMotherOccu;
    TextView stuinqtype;
    TextView stuinqsession;
    TextView stuStatus;

    /**
     * Filled from the extras under the adapter's key names. Each one stays null when its key is
     * absent.
     */
    String inqId, schoolId, stuName, stuEmail, stuDOB, lastSchoolAttend, classApplied, inqDate, fName, mName, contactNo, otherContactNo, stuAddress, fOccupation, mOccupation, inqType, inqSession, addedBy, addedByType, stuDate, inqStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_inquiry_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Inquiry Detail");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));

        studentName = (TextView) findViewById(R.id.view_stuname);
        studentemailid = (TextView) findViewById(R.id.view_emailid);
        studentDOB = (TextView) findViewById(R.id.view_birthdate);
        stulastschatted = (TextView) findViewById(R.id.view_lastschool_attend);
        stuclassapplied = (TextView) findViewById(R.id.view_classapplied);
        inquiryDate = (TextView) findViewById(R.id.view_inquirydate);
        fathername = (TextView) findViewById(R.id.view_fathername);
        mothername = (TextView) findViewById(R.id.view_mothername);
        stucontactnumber = (TextView) findViewById(R.id.view_contactnumber);
        stuothercontactno = (TextView) findViewById(R.id.view_othercontactnumber);
        studentAddress = (TextView) findViewById(R.id.view_address);
        stuFatherOccu = (TextView) findViewById(R.id.view_father_occupation);
        stuMotherOccu = (TextView) findViewById(R.id.view_mother_occupation);
        stuinqtype = (TextView) findViewById(R.id.view_inquirytpe);
        stuinqsession = (TextView) findViewById(R.id.view_inquirysession);
        stuStatus = (TextView) findViewById(R.id.view_status);


        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            // get returns an Object, which is cast to String. The sender puts every value as a
            // String.
            inqId = (String) extras.get("InqId");
            schoolId = (String) extras.get("SchoolId");
            stuName = (String) extras.get("StudentName");
            stuEmail = (String) extras.get("StudentEmail");
            stuDOB = (String) extras.get("StudentDOB");
            lastSchoolAttend = (String) extras.get("LastSchoolAttend");
            classApplied = (String) extras.get("ClassApplied");
            inqDate = (String) extras.get("InqDate");
            fName = (String) extras.get("FName");
            mName = (String) extras.get("MName");
            contactNo = (String) extras.get("ContactNo");
            otherContactNo = (String) extras.get("OtherContactNo");
            stuAddress = (String) extras.get("StudentAddress");
            fOccupation = (String) extras.get("FOccupation");
            mOccupation = (String) extras.get("MOccupation");
            inqType = (String) extras.get("InqType");
            inqSession = (String) extras.get("InqSession");
            addedBy = (String) extras.get("AddedBy");
            addedByType = (String) extras.get("AddedByType");
            stuDate = (String) extras.get("StudentDate");
            inqStatus = (String) extras.get("InqStatus");

        }

        // Fields absent from the extras are null, and setText shows null as empty text.
        studentName.setText(stuName);
        studentemailid.setText(stuEmail);
        studentDOB.setText(stuDOB);
        stulastschatted.setText(lastSchoolAttend);
        stuclassapplied.setText(classApplied);
        inquiryDate.setText(inqDate);
        fathername.setText(fName);
        mothername.setText(mName);
        stucontactnumber.setText(contactNo);
        stuothercontactno.setText(otherContactNo);
        studentAddress.setText(stuAddress);
        stuFatherOccu.setText(fOccupation);
        stuMotherOccu.setText(mOccupation);

        // Type codes S, H and B map to School, Hostel and Dayboarding. Any other code leaves the
        // view's layout text unchanged.
        if(inqType.equals("S"))
        {
            stuinqtype.setText("School");
        }
        else if(inqType.equals("H"))
        {
            stuinqtype.setText("Hostel");
        }
        else if(inqType.equals("B"))
        {
            stuinqtype.setText("Dayboarding");
        }

        // Only session "1" reads Current; every other value, such as "2", reads Next.
        if(inqSession.equals("1"))
        {
            stuinqsession.setText("Current");
        }
        else{
            stuinqsession.setText("Next");

        }

        // Only status "D" reads not confirmed; any other value, such as "C", shows as confirmed.
        if(inqStatus.equals("D"))
        {
            stuStatus.setText("Admission Not Confirmed");
        }
        else{
            stuStatus.setText("Admission Confirmed");

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen for every menu item, not just home, and then lets the base class
        // handle the item.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
