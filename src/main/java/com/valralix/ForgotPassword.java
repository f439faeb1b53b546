package com.valralix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import org.json.JSONObject;

/**
 * First step of the password reset, opened from the sign-in screen: the user gives the registered
 * mobile number and the server sends a one-time code to it. On success the code screen opens
 * with the number in the "mobile" extra.
 */
public class ForgotPassword extends FragmentActivity {
	EditText edittext_mobile;
	Button button_submit;
	String mobile = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);

		edittext_mobile = (EditText) findViewById(R.id.edittext_forgotpwd_mobile);
		button_submit = (Button) findViewById(R.id.button_forgotpwd_submit);

		button_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mobile = edittext_mobile.getText().toString().trim();
				if (mobile.equals("")) {
					edittext_mobile.setError(getString(R.string.Entervalidnumber));
				} else if (InternetConnection.checkinternetconnection(ForgotPassword.this)) {
					new HitJsonWebService(ForgotPassword.this, getString(R.string.tag_forgot_passwd),
							"forgotPassword", mobile).execute();
				} else {
					Toastmessage.toastMessage(ForgotPassword.this, getString(R.string.internetconnection));
				}
			}
		});
	}

	/**
	 * Reply: "type" "1" when the code was sent, otherwise "msg" says why not.
	 */
	public void getJsonresponseForgotpassword(String result) {
		System.out.println("forgot password " + result);
		try {
			JSONObject json = new JSONObject(result);
			if (json.getString("type").equals("1")) {
				Intent intent = new Intent(ForgotPassword.this, ForgotPwdOtp.class);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
				finish();
			} else {
				Toastmessage.toastMessage(this, json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toastmessage.toastMessage(this, getString(R.string.something));
		}
	}
}
