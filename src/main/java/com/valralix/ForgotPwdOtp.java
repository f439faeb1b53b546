package com.valralix;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * Second step of the password reset: the user types the one-time code sent to the mobile number
 * in the "mobile" extra. The server checks the code (sent in the "success" field) and, when it
 * matches, resets the password and tells the user in "msg".
 */
public class ForgotPwdOtp extends FragmentActivity {
	EditText edittext_otp;
	Button button_submit;
	String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd_otp);

		mobile = getIntent().getStringExtra("mobile");
		edittext_otp = (EditText) findViewById(R.id.edittext_forgotpwdotp_otp);
		button_submit = (Button) findViewById(R.id.button_forgotpwdotp_submit);

		button_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String otp = edittext_otp.getText().toString().trim();
				if (otp.equals("")) {
					edittext_otp.setError(getString(R.string.forgotpwd_enter_otp));
				} else if (InternetConnection.checkinternetconnection(ForgotPwdOtp.this)) {
					new HitJsonWebService(ForgotPwdOtp.this, getString(R.string.tag_forgot_passwd_otp),
							"verifyOtp", mobile, otp).execute();
				} else {
					Toastmessage.toastMessage(ForgotPwdOtp.this, getString(R.string.internetconnection));
				}
			}
		});
	}

	/**
	 * Reply: "type" "1" when the code matched, with "msg" telling how the new password reaches
	 * the user; otherwise "msg" says why not and the code can be typed again.
	 */
	public void getJsonresponseForgotpwdOtp(String result) {
		System.out.println("forgot password otp " + result);
		try {
			JSONObject json = new JSONObject(result);
			if (json.getString("type").equals("1")) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.Alert))
						.setMessage(json.getString("msg"))
						.setCancelable(false)
						.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
						.show();
			} else {
				Toastmessage.toastMessage(this, json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toastmessage.toastMessage(this, getString(R.string.something));
		}
	}
}
