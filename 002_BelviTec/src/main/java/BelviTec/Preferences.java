package BelviTec;

public class Preferences {

	public short LatMinutes;
	
	public short LongMinutes;

	/** Time zone offset in minutes. **/
	public short TimeOffset;

	/** The prayer in focus. */
	public short PrayerFocus;

	/** 0=north up, 1=sun moon, 2=focus prayer */
	public short ScreenTop;

	/** The day time screen background colour. */
	public int DayColour;

	/** The night time screen background colour. */
	public int NightColour;

	/** True if the screen is "down". */
	public boolean ScreenDown;

	/** True if the sun and moon needs recalculation. */
	public boolean RecalcSunMoon;

	public Preferences() {
		setDefaults();
	}

	private void setDefaults() {

		// These short values are copied from the PrayerTimeCanvas statics at construction. Later
		// changes there do not reach this object.
		LatMinutes = PrayerTimeCanvas.cityLongitude;
		LongMinutes = PrayerTimeCanvas.Cboy;
		TimeOffset = PrayerTimeCanvas.cityZone;
		DayColour = 0x80ff;// skyblue
		NightColour = 0x808080;// gray
		ScreenDown = false;
		ScreenTop = 0;
		// Default focus is prayer 3, and the sun and moon view starts with north up.
		PrayerFocus = 3;
	}

}
