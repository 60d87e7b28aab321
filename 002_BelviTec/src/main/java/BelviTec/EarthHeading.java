package BelviTec;

/** A direction on the earth in whole degrees from true north, clockwise. */
public class EarthHeading {

	private int heading;

	/**
	 * No range is enforced here; SunMoonPosition only passes 0..359.
	 */
	public EarthHeading(int heading) {
		this.heading = heading;
	}

	public int getHeading() {
		return heading;
	}
}
