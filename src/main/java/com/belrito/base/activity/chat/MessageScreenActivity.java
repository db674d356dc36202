/*
 * Keeps a per-product message list in shared preferences under the key `"chat_"` plus the product
 * id, stored as one newline-joined string. `onCreate` splits the saved string into the adapter's
 * list, and `send` appends a message, refreshes the list and rewrites the whole string.
 */
package com.belrito.base.activity.chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.NavigationClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class MessageScreenActivity extends BelritoBaseActivity {
    public static int code = 405;
    public final ArrayList<String> messages = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public EditText messageText;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        productId = getIntent().getStringExtra("productId");
        messageText = findViewById(R.id.messageText);
        String saved = BelritoApplication.instance.sharedPreferences.getString("chat_" + productId, "");
        // The emptiness check matters because splitting an empty string would add one blank
        // message.
        if (!saved.isEmpty()) messages.addAll(Arrays.asList(saved.split("\n")));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.messageList)).setAdapter(adapter);
        findViewById(R.id.backButton).setOnClickListener(new NavigationClickListener(this, 3));
        findViewById(R.id.sendButton).setOnClickListener(v -> send());
    }

    public void send() {
        // Newlines become spaces because newline is the storage separator. For example,
        // "hi\nthere" is saved and reloaded as the single message "hi there".
        String text = messageText.getText().toString().replace('\n', ' ').trim();
        if (TextUtils.isEmpty(text)) return;
        messages.add(text);
        adapter.notifyDataSetChanged();
        messageText.setText("");
        SharedPreferences prefs = BelritoApplication.instance.sharedPreferences;
        // Rewrites the full list each time with asynchronous `apply()`. A null `productId`
        // produces the key `"chat_null"`.
        prefs.edit().putString("chat_" + productId, TextUtils.join("\n", messages)).apply();
    }
}
