package ua.soltania.piano.bonus;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Only onAnimationEnd acts; the other callbacks do nothing.
 */
class AnimationEndListener implements Animator.AnimatorListener {
    final LightningGame owner;
    final AnimatorSet animator;

    AnimationEndListener(LightningGame owner, AnimatorSet animatorSet) {
        this.owner = owner;
        this.animator = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    // Restarts the set when it ends, so the intro keeps looping while the game's screen is there.
    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.isAdded())
            animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
