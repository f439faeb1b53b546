/*
 * Lets a signed-in user of any role change their password. The submit handler checks the three
 * fields in order, and only then sends usertype, the stored login id and the old and new passwords
 * through HitJsonWebService with the change-password tag. getJsonResponse reads the reply and
 * stores the new password in shared preferences on success. It shows the outcome in a dialog whose
 * OK button empties all three fields. The stored user type also picks which role's activity opens
 * its drawer from the home menu item, and demo accounts see a notice and cannot submit.
 */
package com.valralix.student;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;

import org.json.JSONObject;

public class ChangePasswordfragment extends Fragment {

	View rootView;
	EditText oldpassword,newpassword,confirmpassword;
	Button submit;
	String loginid;
	TextView demoaccount;
	/**
	 * Read once when the fragment object is built, not on each view creation; it is both sent with
	 * the request and used to choose the drawer.
	 */
	String usertype=SingleTon.getLoginType();
	String oldpass, newpass, confirmpass;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_changepassword, container, false);

		setHasOptionsMenu(true);

		loginid = SingleTon.getshareprefrence(getActivity(),"loginid");

		oldpassword=(EditText)rootView.findViewById(R.id.oldpassword);
		newpassword=(EditText)rootView.findViewById(R.id.newpassword);
		confirmpassword=(EditText)rootView.findViewById(R.id.confirmpassword);
		submit=(Button)rootView.findViewById(R.id.submit);
		demoaccount=(TextView)rootView.findViewById(R.id.demoaccount);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				oldpass = oldpassword.getText().toString();
				newpass = newpassword.getText().toString();
				confirmpass = confirmpassword.getText().toString();

				// Checks stop at the first failure and mark that field. Each field must be
				// non-empty, and the new password must differ from the old, be 6 to 12 characters
				// long and match the confirmation. For example, "abc12" has 5 characters and gets
				// error_password1, while a 13-character password gets error_password2.
				if (!oldpass.equals("")) {
					if (!newpass.equals("")) {
						if (!confirmpass.equals("")) {
							// A new password equal to the old one clears the new and confirm
							// fields and flags the old field.
							if (newpass.equals(oldpass)) {
								newpassword.setText("");
								confirmpassword.setText("");
								oldpassword.requestFocus();
								oldpassword.setError(getString(R.string.samepassword));
							} else {
								if (newpass.length() >= 6) {
									if (newpass.length() <= 12) {
										if (confirmpass.equals(newpass)) {
											if (InternetConnection
													.checkinternetconnection(getActivity())) {
												new HitJsonWebService(
														ChangePasswordfragment.this,
														getString(R.string.tag_Changepassword),
														usertype,
														loginid, 
														oldpass, 
														newpass)
														.execute();
											} else {
												new NoHomeWorkDialog(
														getActivity(),
														getResources()
																.getString(R.string.Alert),
														getResources()
																.getString(R.string.nointernetconnection))
														.show(getFragmentManager(),"");
											}

										} else {
											confirmpassword.requestFocus();
											confirmpassword.setError(getString(R.string.confirm_password));
										}
									} else {
										newpassword.requestFocus();
										// Focus ends on the confirmation field because it is
										// requested last; both fields carry the same error.
										confirmpassword.requestFocus();
										newpassword.setError(getString(R.string.error_password2));
										confirmpassword.setError(getString(R.string.error_password2));
									}
								} else {
									newpassword.requestFocus();
									confirmpassword.requestFocus();
									newpassword.setError(getString(R.string.error_password1));
									confirmpassword.setError(getString(R.string.error_password1));
								}
							}

						} else {
							confirmpassword.requestFocus();
							confirmpassword.setError(getString(R.string.error_password));
						}
					} else {
						newpassword.requestFocus();
						newpassword.setError(getString(R.string.error_password));
					}
				} else {
					oldpassword.requestFocus();
					oldpassword.setError(getString(R.string.error_password));
				}

			}
		});
		
		// This runs after setOnClickListener, which makes the button clickable, so
		// setClickable(false) must stay after it to take effect.
		if(SingleTon.getshareprefrence(getActivity(),"demo_flag").equals("1")){
			demoaccount.setVisibility(View.VISIBLE);
			submit.setClickable(false);
		}
		
		return rootView;
	}
	

	public void getJsonResponse(String result) {

		System.out.println(result);
		try {
			JSONObject jsonObj = new JSONObject(result);
			if (jsonObj.getString("type").equals("1")) {

				// The new password from the last submit click is stored under "password" only when
				// "type" is "1"; any other type shows the server's "msg" instead.
				SingleTon.saveshareprefrence(getActivity(), "password", newpass);
				String msg = getResources()
						.getString(R.string.passwordchanged);
				String ital = getResources().getString(R.string.Alert);
				showalertdialog(ital, msg);
			} else {
				String msg = jsonObj.getString("msg");
				String ital = getResources().getString(R.string.Alert);
				showalertdialog(ital, msg);

			}

		} catch (Exception e) {
			// Any failure, including unreadable JSON or a missing "msg", is only printed, and no
			// dialog appears.
			e.printStackTrace();
		}

	}
	
	private void showalertdialog(String ital,String msg){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setMessage(msg)
				.setTitle(ital)
				.setNegativeButton(
						getResources().getString(
								R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								// Success and failure dialogs both clear all three fields, so a
								// retry starts from empty inputs.
								oldpassword.setText("");
								newpassword.setText("");
								confirmpassword.setText("");
							}
						}).create();
		builder.show();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		MenuInflater menuInflater = getActivity().getMenuInflater();
		menu.clear();
		menuInflater.inflate(R.menu.menu_all, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_home) {

			// Codes not listed here fall through to the default handling without opening a drawer.
			if(usertype.equals("STU")){
				StudentActivity.opendrawer();
			}
			else if(usertype.equals("T")){
				TechersActivity.opendrawer();
			}
			else if(usertype.equals("P")){
				ParentsActivity.opendrawer();
			}
			else if(usertype.equals("SCH")){
				SchoolAdminActivity.opendrawer();
			}
			else if(usertype.equals("A")){
				GroupAdminActivity.opendrawer();
			}
						
		}
		
		return super.onOptionsItemSelected(item);
	}
}
