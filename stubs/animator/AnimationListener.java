// Stand-in for AndroidViewAnimations' animator listener (renamed package): override only the events you need.
package animator;

public interface AnimationListener {
    default void onAnimationStart(Animation animation) {
    }

    default void onAnimationEnd(Animation animation) {
    }

    default void onAnimationCancel(Animation animation) {
    }
}
