package com.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.valralix.R;

/**
 * A plain alert with a title, a message and an OK button that closes it.
 */
public class NoHomeWorkDialog extends DialogFragment {

	/**
	 * Used by the system when it re-creates the dialog. The title and message then come back
	 * from the arguments.
	 */
	public NoHomeWorkDialog() {
	}

	/**
	 * The context is not used for the dialog: some callers pass null. The dialog is built from
	 * the activity it is shown in.
	 */
	public NoHomeWorkDialog(Context context, String title, String message) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if (args != null) {
			builder.setTitle(args.getString("title"));
			builder.setMessage(args.getString("message"));
		}
		builder.setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}
}
