/*
 * Empty Fragment subclass that adds no fields or methods.
 */
package com.weltenix.jccm.other;

import android.annotation.SuppressLint;
import android.app.Fragment;

@SuppressLint("NewApi")
public class TestFragment extends Fragment{

}
