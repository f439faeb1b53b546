package com.utility;

/**
 * Told the outcome of a runtime permission request, with the request code the caller chose.
 */
public interface PermCallback {

	void permGranted(int requestCode);

	void permDenied(int requestCode);
}
