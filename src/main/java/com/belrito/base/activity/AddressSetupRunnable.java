/*
 * Puts the address chooser screen into its empty state: it re-enables the add button, hides the
 * loader, attaches an adapter with no rows and fades the empty layout in.
 */
package com.belrito.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AddressSetupRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public AddressSetupRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.addAddressButton.setEnabled(true);
        activity.loadingView.setVisibility(View.GONE);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is an inner-class instance of the activity, built over a fresh empty list.
        activity.recyclerView.setAdapter(activity.new AddressAdapter(new ArrayList<>()));
        YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
        // The empty layout becomes visible only when the fade starts, so it does not flash in
        // before the animation.
        animator.callbacks.add(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator event) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        });
        animator.playOn(activity.emptyLayout);
    }
}
