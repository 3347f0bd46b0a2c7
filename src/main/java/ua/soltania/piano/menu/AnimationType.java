package ua.soltania.piano.menu;

public enum AnimationType {
	/**
	 * Names three animation modes: normal, with a hide animation and with a show animation.
	 */
	normal, with_hide_animation, with_show_animation;
}
