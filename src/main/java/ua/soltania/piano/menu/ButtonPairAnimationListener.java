/*
 * Chains the hide animation of the first menu page. When the right button's animation of one pair
 * ends, the listener puts space between the two buttons and then asks the fragment to animate the
 * next pair. The pairs therefore go one after another, each waiting for the one before it.
 */
package ua.soltania.piano.menu;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class ButtonPairAnimationListener implements Animation.AnimationListener {
    final FirstPageMenuFragment menuFragment;
    final View[] buttonPair;
    final int pairIndex;

    ButtonPairAnimationListener(FirstPageMenuFragment menuFragment, View[] correntPair, int startIndex) {
        this.menuFragment = menuFragment;
        this.buttonPair = correntPair;
        this.pairIndex = startIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LinearLayout.LayoutParams paramsLeft =
                (LinearLayout.LayoutParams) buttonPair[0].getLayoutParams();
        LinearLayout.LayoutParams paramsRight =
                (LinearLayout.LayoutParams) buttonPair[1].getLayoutParams();
        // The left button gets a right margin and the right button a left margin, each equal to
        // the button's own width; for example, 200 px buttons each gain a 200 px margin.
        paramsLeft.rightMargin = buttonPair[0].getWidth();
        paramsRight.leftMargin = buttonPair[1].getWidth();
        buttonPair[0].setLayoutParams(paramsLeft);
        buttonPair[1].setLayoutParams(paramsRight);
        // When pairIndex + 1 is past the last pair, animateButtonPair does nothing, which ends the
        // chain.
        menuFragment.animateButtonPair(pairIndex + 1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
