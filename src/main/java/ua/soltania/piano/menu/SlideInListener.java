/*
 * Listens to one sub item's slide-in animation. It shows the view when the animation starts, since
 * slideIn hid it, and clears the view's animation when it ends.
 */
package ua.soltania.piano.menu;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class SlideInListener implements Animator.AnimatorListener {
	final ExpandableMenu owner;
	final View view;

	SlideInListener(ExpandableMenu expandableMenu, View view) {
		this.owner = expandableMenu;
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.clearAnimation();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
