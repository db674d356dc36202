// Stand-in for AndroidViewAnimations' animator type (renamed package): one running android.animation.Animator.
package animator;

import android.animation.Animator;

public final class Animation {
    public final Animator animator;

    public Animation(Animator animator) {
        this.animator = animator;
    }
}
