package com.xh.superspeed.modules.service;

import android.app.Activity;

/** The alarm screen that TestActivity opens. What it shows is not in the project. */
public class AlarmActivity extends Activity {}
