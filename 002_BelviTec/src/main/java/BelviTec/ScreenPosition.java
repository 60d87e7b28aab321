package BelviTec;

/** A point on the screen. */
public class ScreenPosition {

	/**
	 * Pixel coordinates, with y growing downward.
	 */
	public int x, y;

	public ScreenPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
