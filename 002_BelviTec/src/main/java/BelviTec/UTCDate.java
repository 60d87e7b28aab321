package BelviTec;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The class containing UTC dates. */
public class UTCDate {

	Calendar calendar ;


	static int daylightSaving = 0;
	static int dstStartMonth=2;
	static int dstStartDay=25;
	static int dstEndMonth=9;
	static int dstEndDay=28;

	private static final Float SECONDS_PER_DAY = new Float(86400l);
	
	private static final Float JD2000_MJD = new Float(515445l,-1L);
	private static final Float DAYS_PER_CENTURY = new Float(36525l);
	private static final Float GMST_BASE = new Float(2411054841l,-5L);
	private static final Float GMST_CENT1 = new Float(8640184812866l,-6L);
	private static final Float GMST_RATE = new Float(10027379093l,-10L);
	private static final Float GMST_CENT2 = new Float(93104l,-6L);
	private static final Float GMST_CENT3 = new Float(62l,-7L);

	private int year, month, day, hour, minute, second;

	/** Time zone offset in minutes. */
	private int minutesOffset;

	/**
	 * Construct a new <code>UTCDate</code> object from the 
	 * current system time.
	 */
	public UTCDate(int timeZoneOffset) {
	
		final int ONE_HOUR_MILLIS = 3600000;
		final int ONE_MINUTE_MILLIS = 60000;

		// 32767 selects the device's default time zone
		if (timeZoneOffset == 32767) {
			// The raw offset excludes daylight saving. That hour is subtracted separately below.
			minutesOffset = TimeZone.getDefault().getRawOffset() / ONE_MINUTE_MILLIS;
		} else {
			minutesOffset = timeZoneOffset;
		}

		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getDefault());
		Date dat = new Date();

		// This is the shared PrayerTimeCanvas.calendar object, not a copy, so the month and day set below
		// also change it.
		calendar = PrayerTimeCanvas.calendar ;

		// Daylight saving time runs from the last Sunday in March
		// to the last Sunday in October.

		calendar.set(Calendar.MONTH, 2);
		calendar.set(Calendar.DAY_OF_MONTH, 31);
		// SUNDAY is 1, so this steps back from the 31st to the last Sunday. If March 31 is a
		// Wednesday (4), 31 - 3 gives 28.
		dstStartDay = 31 - (calendar.get(Calendar.DAY_OF_WEEK)-1);

		calendar.set(Calendar.MONTH, 9);
		calendar.set(Calendar.DAY_OF_MONTH, 31);
		dstEndDay = 31 - (calendar.get(Calendar.DAY_OF_WEEK)-1);

		// month*100+day packs a date into one comparable number. With month index 2, March 28 is
		// 228. The start day is included and the end day is not.
		if ((PrayerTimeCanvas.ay*100+PrayerTimeCanvas.gun) >= (dstStartMonth*100+dstStartDay) 
			&& (PrayerTimeCanvas.ay*100+PrayerTimeCanvas.gun) < (dstEndMonth*100+dstEndDay)) {
			daylightSaving = 1;
		} else {
			daylightSaving = 0;
		}

		// Shift the current time by the drift, the time zone
		// offset and the daylight saving hour.

		dat.setTime(System.currentTimeMillis()+
			(PrayerTimeCanvas.timeOffsetMinutes)*ONE_MINUTE_MILLIS-
			minutesOffset*ONE_MINUTE_MILLIS-
			daylightSaving*ONE_HOUR_MILLIS);

		cal.setTime(dat);
		fillFields(cal);

	}
	
	/** Get the minutes offset from UTC. */
	public int getMinutesOffset() {
		return minutesOffset;
	}

	/** Return the date in <code>Timestamp</code> format (UTC). */
	public String toString() {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(year);
		buffer.append('-');
		buffer.append(month);
		buffer.append('-');
		buffer.append(day);
		buffer.append(' ');
		buffer.append(hour);
		buffer.append(':');
		if (minute < 10) {
			buffer.append('0');
		}
		buffer.append(minute);
		return buffer.toString();
	}

	private void fillFields(Calendar calendar) {
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY); // 24-hour clock
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
	}

	/** Get the Modified Julian Day equivalent of this date. */
	public Float getMJD() {

		// Janvier et Février doivent être complétés avec les
		// valeurs 13 et 14 de l'année précédente.
		if (month <= 2) {
			// month and year are changed in place. For January and February, toString after this
			// call shows month 13 or 14 and the previous year.
			month += 12;
			--year;
		}
		int b = year / 400 - year / 100 + year / 4;
		// 306001*(m+1)/10000 is the integer form of floor(30.6001*(m+1)). For m=3 it gives
		// 1224004/10000 = 122.
		long mjd = (365 * year) - 679004 + b + (306001 * (month + 1) / 10000) + day;

		// Decimal time, divide by number of hours in a day.
		Float time = (new Float(hour).Add(new Float(minute).Div(60l))).Div(24l);
		return new Float(mjd).Add(time);
	}

	/**
	 * Greenwich Mean Sidereal Time (GMST).
	 *  @param jd The UTC Modified Julian Day.
	 */
	public static Float GMST(Float jd) {

		Float day = Float.floor(jd);
		Float sec = SECONDS_PER_DAY.Mul(jd.Sub(day));
		// T is taken at the day's midnight and T2 at the full instant. Each feeds different terms
		// of the series.
		Float T = day.Sub(JD2000_MJD).Div(DAYS_PER_CENTURY);
		Float T2 = jd.Sub(JD2000_MJD).Div(DAYS_PER_CENTURY);

		Float sidereal =
			GMST_BASE.Add(GMST_CENT1.Mul(T)).Add(
			GMST_RATE.Mul(sec)).Add(
			GMST_CENT2.Sub(GMST_CENT3.Mul(T2)).Mul(T2).Mul(T2));

		// The sidereal seconds are wrapped to one day and then scaled by 2π/86400 into radians.
		return Float.PImul2.Div(SECONDS_PER_DAY).Mul(wrapRange(sidereal, SECONDS_PER_DAY));
	}
		
	/** Wrap a value to the range 0..range. */
	private static Float wrapRange(Float a, Float range) {
		return range.Mul(Float.Frac(a.Div(range)));
	}
}
