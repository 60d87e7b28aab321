package BelviTec;

import javax.microedition.lcdui.Canvas;

/** A place in the sky: azimuth from north clockwise and elevation, in whole degrees. */
public class HorizontalPosition {

	private int azimuth, elevation;

	public HorizontalPosition(int azimuth, int elevation) {
		this.azimuth = azimuth;
		this.elevation = elevation;
	}

	public int getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(int azimuth) {
		this.azimuth = azimuth;
	}

	public int getElevation() {
		return elevation;
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
	}

	/**
	 * The point on the sky disc of the canvas: the horizon at the rim, the zenith in the centre,
	 * and the azimuth given by zenith at the top. screenDown mirrors it left to right.
	 */
	public ScreenPosition toScreenPosition(Canvas canvas, int zenith, boolean screenDown) {
		int cx = canvas.getWidth() / 2, cy = canvas.getHeight() / 2;
		// Distance from the centre: elevation 90 gives 0, elevation 0 gives the rim, and negative
		// elevations fall outside the disc.
		double d = Math.min(cx, cy) * (90 - elevation) / 90.0;
		double a = Math.toRadians(azimuth - zenith);
		int dx = (int) (d * Math.sin(a));
		// Screen y grows downward, so the cosine is subtracted to put azimuth equal to zenith at
		// the top.
		return new ScreenPosition(screenDown ? cx - dx : cx + dx, cy - (int) (d * Math.cos(a)));
	}
}
