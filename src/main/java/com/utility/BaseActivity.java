package com.utility;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's plain screens. It adds nothing of its own; it gives every subclass the
 * AppCompat action bar that they set up through getSupportActionBar().
 */
public class BaseActivity extends AppCompatActivity {

}
