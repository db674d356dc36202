// Stand-in for AndroidViewAnimations' YoYo (private duration/callbacks called): plays a Technique with android.animation.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques technique;
        public long duration = 1000;
        public final List<Animator.AnimatorListener> callbacks = new ArrayList<>();

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        /**
         * Starts at once with no delay, interpolator or repeat, and returns nothing, unlike the
         * library's playOn.
         */
        public void playOn(View view) {
            Animator animator = technique.animatorFor(view);
            animator.setDuration(duration);
            for (Animator.AnimatorListener listener : callbacks) animator.addListener(listener);
            animator.start();
        }
    }
}
