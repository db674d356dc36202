/*
 * Shows a policy whose title and HTML body come from the intent extras "title" and "content".
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belrito.R;

public class CommonPolicyInfoActivity extends BelritoBaseActivity {
    public static int code = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_policy_info);
        setTitle(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.policyText)).setText(content == null ? "" : Html.fromHtml(content));
        findViewById(R.id.closeButton).setOnClickListener(new ActivityNavClickListener(this, 1));
    }
}
