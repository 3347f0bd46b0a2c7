package ua.soltania.piano.bonus;

/**
 * Lets onGameStart defer the intro to a later main-thread message.
 */
class IntroStarter implements Runnable {
    final LightningGame owner;

    IntroStarter(LightningGame owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.playIntroAnimation();
    }
}
