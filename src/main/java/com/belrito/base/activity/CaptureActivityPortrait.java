package com.belrito.base.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The barcode scanner held in portrait (the manifest fixes its orientation). */
public class CaptureActivityPortrait extends CaptureActivity {
}
