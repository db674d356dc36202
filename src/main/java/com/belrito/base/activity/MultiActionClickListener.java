/*
 * Routes a click to one of four actions picked by kind. Kind 0 goes back from the forgot-password
 * screen, kind 1 loads a preview with the stored access token, and kind 2 closes a dialog. Any
 * other kind shares the product from the Theme7 product detail screen. Sharing logs analytics
 * events first and then builds the shared content one of three ways. With AppsFlyer enabled it
 * builds an invite link. Otherwise, if the product has an image, it loads that image as a bitmap
 * and shares it. Otherwise it sends a plain-text intent.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.EventTracker;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.ShareImageTarget;
import com.belrito.base.util.ShareLinkListener;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;

import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import io.realm.Realm;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.provider.ChildLoadProvider;
import com.belrito.R;

import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick; target must be the type that branch casts to.
     */
    public final int kind;

    @Override
    public void onClick(View view) {
        int action = kind;
        // Stays empty unless a web or deep-link URL is found in the non-AppsFlyer branches.
        String shareUrl = "";
        switch (action) {
            case 0:
                {
                    ComponentActivity activity = (CommonForgotPasswordActivity) target;
                    activity.onBackPressed();
                    return;
                }
            case 1:
                {
                    ScanActivity activity = (ScanActivity) target;
                    // An absent previewAccessToken is passed on as an empty string.
                    activity.loadPreview(activity.preferences.getString("previewAccessToken", ""));
                    return;
                }
            case 2:
                ((BelritoAlertDialogBuilder) target).dialog.dismiss();
                return;
            default:
                {
                    // The share branch reads its product from the activity, so the product must be
                    // loaded before the click.
                    Theme7ProductDetailActivity activity = (Theme7ProductDetailActivity) target;
                    Product product = activity.product;
                    String imageUrl = product.getImageUrl();
                    Objects.requireNonNull(EventTracker.getInstance());
                    EventTracker analytics = EventTracker.getInstance();
                    // The tracker's shared event object is filled in place with action SHARE,
                    // category PRODUCT and the product title as label before it is tracked.
                    AnalyticsEvent event = analytics.event;
                    String title = product.getTitle();
                    AnalyticsEvent.Action share = AnalyticsEvent.Action.SHARE;
                    event.action = share.toString();
                    event.category = AnalyticsEvent.Category.PRODUCT.toString();
                    event.label = title;
                    event.value = null;
                    analytics.track(event);
                    // Besides the generic event, the share is also recorded as a product action
                    // and through trackShare, both keyed by product id.
                    EventTracker.getInstance().trackProductAction(product.getId(), share.toString());
                    EventTracker shareAnalytics = EventTracker.getInstance();
                    String productId = product.getId();
                    share.toString();
                    shareAnalytics.trackShare(productId);
                    EventTracker firebaseManager = EventTracker.getInstance();
                    // The Firebase share event always carries item_id; content_type is added only
                    // when the product type is not empty.
                    if (Integration.isFirebaseEnabled()) {
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(product.getProductType())) {
                            bundle.putString("content_type", product.getProductType());
                        }
                        bundle.putString("item_id", product.getId());
                        firebaseManager.firebaseAnalytics.logEvent("share", bundle);
                    }
                    if (Integration.isAppsFlyerEnabled()) {
                        // The invite template id comes from the appsflyer integration settings and
                        // is set before the link generator is created.
                        AppsFlyerLib.getInstance().setAppInviteOneLink(Integration.getValue("appsflyer", "templateId"));
                        LinkGenerator generator = ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext());
                        // The product's deep-link URL goes into the invite as deep_link_value, on
                        // the mobile_share channel.
                        generator.addParameter("deep_link_value", product.getDeepLinkUrl());
                        generator.setChannel("mobile_share");
                        // ShareLinkListener receives the generated link together with the product
                        // and activity to finish the share.
                        ShareLinkListener linkListener = new ShareLinkListener(product, activity);
                        generator.generateLink(BelritoApplication.instance.getApplicationContext(), linkListener);
                    } else if (imageUrl != null) {
                        String link;
                        // The shop config decides whether the product's web URL or its deep-link
                        // URL is shared.
                        if (AppSettings.getShopConfig(Realm.getDefaultInstance()).isWebUrlShareEnabled()) {
                            link = product.getWebUrl();
                        } else {
                            link = product.getDeepLinkUrl();
                        }
                        // A null link leaves shareUrl empty instead of null.
                        if (link != null) {
                            shareUrl = link;
                        }
                        // Loads the product image as an ARGB_8888 bitmap before sharing it
                        DrawableTypeRequest request = Glide.with(activity).loadGeneric(String.class);
                        request.model = imageUrl;
                        request.isModelSet = true;
                        BitmapTypeRequest bitmapRequest = request.asBitmap();
                        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
                        Downsampler downsampler;
                        BitmapPool bitmapPool;
                        // The decoders take the downsampler and bitmap pool from the bitmap
                        // request and decode in ARGB_8888.
                        StreamBitmapDecoder streamDecoder = new StreamBitmapDecoder(downsampler = bitmapRequest.downsampler, bitmapPool = bitmapRequest.bitmapPool, format);
                        FileDescriptorBitmapDecoder fileDescriptorDecoder = new FileDescriptorBitmapDecoder(new VideoBitmapDecoder(), bitmapPool, format);
                        // The cache decoder reads cached files as streams through its own
                        // StreamBitmapDecoder.
                        FileToStreamDecoder cacheDecoder = new FileToStreamDecoder<>(new StreamBitmapDecoder(downsampler, bitmapPool, format));
                        ChildLoadProvider loadProvider = bitmapRequest.loadProvider;
                        // Decoders are set only when the request has a load provider.
                        if (loadProvider != null) {
                            loadProvider.cacheDecoder = cacheDecoder;
                        }
                        // The source decoder tries the stream decoder together with the
                        // file-descriptor decoder built over VideoBitmapDecoder.
                        ImageVideoBitmapDecoder sourceDecoder = new ImageVideoBitmapDecoder(streamDecoder, fileDescriptorDecoder);
                        if (loadProvider != null) {
                            loadProvider.sourceDecoder = sourceDecoder;
                        }
                        // DiskCacheStrategy.ALL caches both the source and the decoded result.
                        bitmapRequest.diskCacheStrategy = DiskCacheStrategy.ALL;
                        // ShareImageTarget receives the bitmap with the product and shareUrl to
                        // complete the share.
                        bitmapRequest.into(new ShareImageTarget(product, shareUrl, activity));
                    } else {
                        // With no image and no AppsFlyer, the share is a text intent.
                        String link;
                        if (AppSettings.getShopConfig(Realm.getDefaultInstance()).isWebUrlShareEnabled()) {
                            link = product.getWebUrl();
                        } else {
                            link = product.getDeepLinkUrl();
                        }
                        if (link != null) {
                            shareUrl = link;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // The text is the title and the link on separate lines; if the title is
                        // null no text extra is added, so the link is not sent.
                        if (product.getTitle() != null) {
                            intent.putExtra("android.intent.extra.TEXT", product.getTitle() + "\n" + shareUrl);
                        }
                        intent.setType("text/plain");
                        // The chooser title comes from the tap-to-share string resource.
                        activity.startActivity(Intent.createChooser(intent,
                                BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
                    }
                    return;
                }
        }
    }

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
