/*
 * Fetches a school's inquiries from a web service, parses the JSON reply into twenty-one parallel
 * lists, and shows them through ViewInquiryAdapter. onCreateView starts the request when a
 * connection is available and passes this fragment along. getViewInquiryListResponse takes the
 * reply text, refills the lists and sets a fresh adapter. The lists are shared with the adapter by
 * reference. trimLists keeps them equal in length, so index i names one inquiry in every list.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewInquiryFragment extends Fragment {
	
	View rootview;
	ListView inquityList;
	/**
	 * The teacher's school id, read once when the view is created and sent as the request
	 * parameter.
	 */
	String schoolid;

    /**
     * Row i of each list below holds one field of the same inquiry. The lists are handed to the
     * adapter as they are, not copied.
     */
    ArrayList<String> array_inquiry_id = new ArrayList<>();
    ArrayList<String> array_school_id = new ArrayList<>();
    ArrayList<String> array_student_name = new ArrayList<>();
    ArrayList<String> array_email = new ArrayList<>();
    ArrayList<String> array_birth_date = new ArrayList<>();
    ArrayList<String> array_last_school_attended = new ArrayList<>();
    ArrayList<String> array_class_applied = new ArrayList<>();
    ArrayList<String> array_inquiry_date = new ArrayList<>();
    ArrayList<String> array_father_name = new ArrayList<>();
    ArrayList<String> array_mother_name = new ArrayList<>();
    ArrayList<String> array_contact = new ArrayList<>();
    ArrayList<String> array_other_contact = new ArrayList<>();
    ArrayList<String> array_address = new ArrayList<>();
    ArrayList<String> array_father_occupation = new ArrayList<>();
    ArrayList<String> array_mother_occupation = new ArrayList<>();
    ArrayList<String> array_inquiry_type = new ArrayList<>();
    ArrayList<String> array_inquiry_session = new ArrayList<>();
    ArrayList<String> array_added_by = new ArrayList<>();
    ArrayList<String> array_added_by_type = new ArrayList<>();
    ArrayList<String> array_date = new ArrayList<>();
    ArrayList<String> array_status = new ArrayList<>();
    ViewInquiryAdapter viewInquiryAdapter;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootview = inflater.inflate(R.layout.view_inquiry, container,false);
		setHasOptionsMenu(true);
		
		inquityList =(ListView) rootview.findViewById(R.id.view_inquires);
		schoolid = SingleTon.getTeacherSchoolId();
		
		
		// Without a connection only a toast is shown and the list stays empty. Nothing here
		// retries the request.
		if(InternetConnection.checkinternetconnection(getActivity()))
		{	
			// Sends this fragment, a tag string, the service method name and the school id. The
			// reply is expected as the JSON text that getViewInquiryListResponse parses.
			new HitJsonWebService(this, getString(R.string.tag_view_inquiry), "get_inquiries",schoolid).execute();
		}
		else{
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}

		return rootview;
	}
	
	/**
	 * Expects a JSON object whose "type" is "1" on success, with an "inquiry" array of objects
	 * holding the twenty-one named fields. Any other type shows the no-record toast and leaves the
	 * list as it was.
	 */
	public void getViewInquiryListResponse(String Response)
	{
		Log.d("View Inquiry >>",Response);
		
		try {
			JSONObject object = new JSONObject(Response);
			// getString turns a numeric type into text, so both "1" and 1 in the reply match
			// below.
			String type = object.getString("type").toString();
			if(type.equals("1"))
			{
				JSONArray jsonarray = object.getJSONArray("inquiry");
				// Clearing happens only for a successful type and before the empty check, so an
				// empty array still wipes the earlier rows.
				trimLists(0);
				
				if (jsonarray.length() == 0) {
					Toast.makeText(getActivity(), getString(R.string.norecord),
							Toast.LENGTH_LONG).show();
				} else {
					// The lists are cleared above, so a later response replaces the earlier rows.
					for (int i = 0; i < jsonarray.length(); i++) {
						
						// The list size before this element is added, kept so a partly added row
						// can be undone.
						int count = array_inquiry_id.size();
						try {
							
							// Each element is turned back into text and parsed again, so an
							// element that is not an object throws and is skipped.
							String jsonobj = jsonarray.get(i).toString();
							JSONObject obj = new JSONObject(jsonobj);

                            // If a key is missing, getString throws partway, after some lists have
                            // already grown. For example, with count 3 and no "email", three lists
                            // reach 4 entries and the catch trims them back to 3.
                            array_inquiry_id.add(obj.getString("inquiry_id"));
                            array_school_id.add(obj.getString("school_id"));
                            array_student_name.add(obj.getString("student_name"));
                            array_email.add(obj.getString("email"));
                            array_birth_date.add(obj.getString("birth_date"));
                            array_last_school_attended.add(obj.getString("last_school_attended"));
                            array_class_applied.add(obj.getString("class_applied"));
                            array_inquiry_date.add(obj.getString("inquiry_date"));
                            array_father_name.add(obj.getString("father_name"));
                            array_mother_name.add(obj.getString("mother_name"));
                            array_contact.add(obj.getString("contact"));
                            array_other_contact.add(obj.getString("other_contact"));
                            array_address.add(obj.getString("address"));
                            array_father_occupation.add(obj.getString("father_occupation"));
                            array_mother_occupation.add(obj.getString("mother_occupation"));
                            array_inquiry_type.add(obj.getString("inquiry_type"));
                            array_inquiry_session.add(obj.getString("inquiry_session"));
                            array_added_by.add(obj.getString("added_by"));
                            array_added_by_type.add(obj.getString("added_by_type"));
                            array_date.add(obj.getString("date"));
                            array_status.add(obj.getString("status"));

						}
						catch (Exception e) {
							e.printStackTrace();
							// Drops the bad element's partial entries so every list keeps the same
							// length. The loop then goes on with the next element.
							trimLists(count);
						}
					}
				}


                try {
                    // A new adapter is built on every successful reply, even when no rows were
                    // parsed, so an empty reply shows an empty list.
                    viewInquiryAdapter = new ViewInquiryAdapter(getActivity(), this,
                            array_inquiry_id,
                            array_school_id,
                            array_student_name,
                            array_email,
                            array_birth_date,
                            array_last_school_attended,
                            array_class_applied,
                            array_inquiry_date,
                            array_father_name,
                            array_mother_name,
                            array_contact,
                            array_other_contact,
                            array_address,
                            array_father_occupation,
                            array_mother_occupation,
                            array_inquiry_type,
                            array_inquiry_session,
                            array_added_by,
                            array_added_by_type,
                            array_date,
                            array_status);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Returning here skips setting the adapter, so the list keeps whatever adapter
                    // it had before.
                    return;
                }

                try
                {
                    inquityList.setAdapter(viewInquiryAdapter);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
			}
			else{
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		}catch (Exception e) {
			// A reply that is not valid JSON, or that lacks "type" or "inquiry", ends up here
			// before any list is cleared, so nothing on screen changes.
			e.printStackTrace();
		}
	}

	/**
	 * Cuts every list down to at most size entries by clearing its tail range. Lists already that
	 * short are left alone, and trimLists(0) empties all of them.
	 */
	private void trimLists(int size) {
		ArrayList<?>[] lists = {array_inquiry_id, array_school_id, array_student_name, array_email,
				array_birth_date, array_last_school_attended, array_class_applied, array_inquiry_date,
				array_father_name, array_mother_name, array_contact, array_other_contact, array_address,
				array_father_occupation, array_mother_occupation, array_inquiry_type,
				array_inquiry_session, array_added_by, array_added_by_type, array_date, array_status};
		for (ArrayList<?> list : lists) {
			if (list.size() > size) {
				list.subList(size, list.size()).clear();
			}
		}
	}
}
