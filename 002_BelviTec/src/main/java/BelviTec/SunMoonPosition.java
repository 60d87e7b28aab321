package BelviTec;

/**
 * The sun, the moon and the direction of prayer, seen now from the place in the preferences.
 * Low-precision solar and lunar series, good to about a degree.
 */
public class SunMoonPosition {

	/** The Kaaba, in degrees north and east. */
	private static final double KAABA_LAT = 21.4225, KAABA_LONG = 39.8262;

	/** The moon's horizontal parallax, in degrees. */
	private static final double MOON_PARALLAX = 0.95;

	private HorizontalPosition sunPosition, moonPosition;

	private Float moonPhase;

	private EarthHeading prayerHeading;

	public SunMoonPosition(Preferences preferences) {

		// 51544.5 below is J2000 noon in this day count.
		Float mjd = new UTCDate(preferences.TimeOffset).getMJD();
		// LatMinutes and LongMinutes are arcminutes, so dividing by 60 gives degrees.
		double lat = Math.toRadians(preferences.LatMinutes / 60.0);
		double lon = Math.toRadians(preferences.LongMinutes / 60.0);
		// Local sidereal time in radians; d counts days and t centuries from J2000.
		double lst = UTCDate.GMST(mjd).value + lon;
		double d = mjd.value - 51544.5, t = d / 36525;

		// g is the sun's mean anomaly; the two sine terms below correct the mean longitude for it.
		double g = Math.toRadians(357.529 + 0.98560028 * d);
		double sunLong = 280.459 + 0.98564736 * d + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
		// The sun is given ecliptic latitude 0 and no parallax.
		sunPosition = horizontal(sunLong, 0, lst, lat, 0);

		// The moon's series arguments are in degrees; the sin below takes degrees.
		double moonLong = 218.32 + 481267.881 * t + 6.29 * sin(135.0 + 477198.87 * t)
			- 1.27 * sin(259.3 - 413335.36 * t) + 0.66 * sin(235.7 + 890534.22 * t)
			+ 0.21 * sin(269.9 + 954397.74 * t) - 0.19 * sin(357.5 + 35999.05 * t)
			- 0.11 * sin(186.5 + 966404.03 * t);
		double moonLat = 5.13 * sin(93.3 + 483202.02 * t) + 0.28 * sin(228.2 + 960400.89 * t)
			- 0.28 * sin(318.3 + 6003.15 * t) - 0.17 * sin(217.6 - 407332.21 * t);
		moonPosition = horizontal(moonLong, moonLat, lst, lat, MOON_PARALLAX);

		// The lit fraction follows the moon's elongation from the sun: 0 new, 1 full.
		moonPhase = new Float((1 - Math.cos(Math.toRadians(moonLat)) * Math.cos(Math.toRadians(moonLong - sunLong))) / 2);

		double kaabaLat = Math.toRadians(KAABA_LAT), dLong = Math.toRadians(KAABA_LONG) - lon;
		// Initial great-circle bearing from the place to the Kaaba, clockwise from north, put into
		// 0..359 by degrees().
		prayerHeading = new EarthHeading(degrees(atan2(
			Math.sin(dLong) * Math.cos(kaabaLat),
			Math.cos(lat) * Math.sin(kaabaLat) - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(dLong))));
	}

	public HorizontalPosition getSunPosition() {
		return sunPosition;
	}

	public HorizontalPosition getMoonPosition() {
		return moonPosition;
	}

	public Float getMoonPhase() {
		return moonPhase;
	}

	public EarthHeading getPrayerHeading() {
		return prayerHeading;
	}

	/**
	 * Turns ecliptic longitude and latitude (degrees) into azimuth and elevation for the local
	 * sidereal time lst and latitude lat (radians), less the parallax near the horizon.
	 */
	private static HorizontalPosition horizontal(double longitude, double latitude, double lst, double lat, double parallax) {
		double l = Math.toRadians(longitude), b = Math.toRadians(latitude), e = Math.toRadians(23.439);
		// Equatorial unit vector, then turned by the sidereal time so that hc and hs are the
		// cosine and sine of the hour angle times the cosine of the declination.
		double x = Math.cos(b) * Math.cos(l);
		double y = Math.cos(e) * Math.cos(b) * Math.sin(l) - Math.sin(e) * Math.sin(b);
		double z = Math.sin(e) * Math.cos(b) * Math.sin(l) + Math.cos(e) * Math.sin(b);
		double hc = x * Math.cos(lst) + y * Math.sin(lst), hs = x * Math.sin(lst) - y * Math.cos(lst);
		// north and up are the components toward the north point and the zenith; level is the
		// length of the horizontal part.
		double north = z * Math.cos(lat) - hc * Math.sin(lat), up = z * Math.sin(lat) + hc * Math.cos(lat);
		double level = Math.sqrt(north * north + hs * hs);
		// hs grows westward, so -hs measures the azimuth from north toward east. The parallax
		// scales with level: full at the horizon, none at the zenith.
		return new HorizontalPosition(degrees(atan2(-hs, north)),
			(int) Math.floor(Math.toDegrees(atan2(up, level)) - parallax * level + 0.5));
	}

	private static double sin(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	/** An angle in radians as whole degrees 0..359. */
	private static int degrees(double radians) {
		// Adding 0.5 and flooring rounds half up; +360 then % 360 maps -180..180 into 0..359, e.g.
		// -0.3 rad gives -17, then 343, and 359.6 gives 0.
		return ((int) Math.floor(Math.toDegrees(radians) + 0.5) + 360) % 360;
	}

	/** The angle of the point (x, y) in radians, -pi..pi; CLDC 1.1 has no Math.atan2. */
	private static double atan2(double y, double x) {
		// Handles the x axis apart from the rest: 0 for x >= 0 including the origin, pi for
		// negative x, where r + x below would be 0.
		if (y == 0) {
			return (x < 0) ? Math.PI : 0;
		}
		// atan2(y, x) = 2 atan(y / (r + x)); three more halvings leave |t| below 0.2 for the series.
		double t = y / (Math.sqrt(x * x + y * y) + x), factor = 2, sum = 0, power;
		for (int i = 0; i < 3; ++i) {
			t = t / (1 + Math.sqrt(1 + t * t));
			factor *= 2;
		}
		power = t;
		// Series t - t^3/3 + t^5/5 up to t^23/23; with |t| below 0.2 the first dropped term is far
		// below double precision.
		for (int n = 1; n < 24; n += 2) {
			sum += power / n;
			power *= -t * t;
		}
		// factor is 16: one halving in the first t and three in the loop.
		return factor * sum;
	}
}
