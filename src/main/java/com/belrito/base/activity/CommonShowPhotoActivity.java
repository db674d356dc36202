/*
 * Shows one image from the "imageUrl" extra in full view, with a back button.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.belrito.R;

import com.bumptech.glide.Glide;

public class CommonShowPhotoActivity extends BelritoBaseActivity {
    public static int requestCode = 404;
    public ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_show_photo);
        photoView = findViewById(R.id.photoView);
        findViewById(R.id.backButton).setOnClickListener(new ShowPhotoBackClickListener(this));
        // Glide ties the load to this activity's lifecycle, so a load still in progress is dropped
        // when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(photoView);
    }
}
