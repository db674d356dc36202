/*
 * Sets up a video screen: the `ExoPlayer` field gets the duration passed in the launch intent, and
 * the forward and rewind buttons get listeners bound to that same player.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;
import com.google.android.exoplayer2.ExoPlayer;

public class VideoPlayerActivity extends BelritoBaseActivity {
    public final ExoPlayer player = new ExoPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The duration defaults to 0 when the launch intent has no `"duration"` extra.
        player.duration = getIntent().getLongExtra("duration", 0);
        findViewById(R.id.forwardButton).setOnClickListener(new ActivityNavClickListener(player, 3));
        findViewById(R.id.rewindButton).setOnClickListener(new NavigationClickListener(player, 4));
    }
}
