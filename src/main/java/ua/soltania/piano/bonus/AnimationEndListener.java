package ua.soltania.piano.bonus;

/**
 * Only b acts; the other two callbacks do nothing.
 */
class AnimationEndListener implements com.b.a.b {
    final LightningGame owner;
    final com.b.a.d animator;

    AnimationEndListener(LightningGame owner, com.b.a.d animatorSet) {
        this.owner = owner;
        this.animator = animatorSet;
    }

    @Override
    public void a(com.b.a.a animation) {
    }

    // Restarts the set when it ends, so the intro keeps looping.
    @Override
    public void b(com.b.a.a animation) {
        animator.a();
    }

    @Override
    public void c(com.b.a.a animation) {
    }
}
