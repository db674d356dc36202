// Stand-in for AndroidViewAnimations' YoYo (renamed package; private duration/callbacks called): plays a Technique with android.animation.
package yoyo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animator.Animation;
import animator.AnimationListener;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques technique;
        public long duration = 1000;
        public final List<AnimationListener> callbacks = new ArrayList<>();

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public void playOn(View view) {
            Animator animator = technique.animatorFor(view);
            animator.setDuration(duration);
            Animation animation = new Animation(animator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator a) {
                    for (AnimationListener l : callbacks) l.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator a) {
                    for (AnimationListener l : callbacks) l.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator a) {
                    for (AnimationListener l : callbacks) l.onAnimationCancel(animation);
                }
            });
            animator.start();
        }
    }
}
