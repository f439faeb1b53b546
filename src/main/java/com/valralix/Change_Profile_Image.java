/*
 * Activity subclass with no members of its own.
 */
package com.valralix;

import android.app.Activity;

public class Change_Profile_Image extends Activity {

}
