// Stand-in for AndroidViewAnimations' Techniques: each builds its android.animation animator for a view.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    FadeIn,
    SlideOutDown;

    Animator animatorFor(View view) {
        if (this == FadeIn) return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        // Moves down by its own height; the library moves it to the parent's bottom.
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f), ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight()));
        return set;
    }
}
