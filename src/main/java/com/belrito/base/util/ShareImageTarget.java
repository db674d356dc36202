/*
 * Glide target that shares a product. When the bitmap loads, it is inserted into the device image
 * store and shared with the product title and share URL. If loading fails, the same text is shared
 * alone. Both paths use share, which sets an image or plain-text type and shows the system chooser
 * on the UI thread.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;

import com.bumptech.glide.request.target.Target;

public final class ShareImageTarget implements Target<Bitmap> {
    public final Product product;
    public final String shareUrl;
    public final Theme7ProductDetailActivity activity;

    public ShareImageTarget(Product product, String shareUrl, Theme7ProductDetailActivity activity) {
        this.product = product;
        this.shareUrl = shareUrl;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        // insertImage returns the new content URI as a string, or null on failure, in which case
        // only the text is shared.
        String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, product.getTitle(), null);
        share(activity, product.getTitle() + "\n" + shareUrl, image == null ? null : Uri.parse(image));
    }

    @Override
    public void onLoadFailed(Exception e) {
        share(activity, product.getTitle() + "\n" + shareUrl, null);
    }

    static void share(Activity activity, String text, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            // Read permission is granted so the receiving app can open the image URI.
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.preview_button_title_tap_to_share))));
    }
}
