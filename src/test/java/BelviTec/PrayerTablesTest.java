package BelviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Every city's table unpacks, month by month, to days in prayer order. */
public class PrayerTablesTest {

	@Test
	public void everyTableUnpacksInPrayerOrder() {
		Phone.start();
		PrayerTimeCanvas screen = CepVakitMidlet.mainScreen;
		// Stops the repaints, which would set viewMonth back to today.
		PrayerTimeCanvas.timer.cancel();
		PrayerTimeCanvas.refresh = false;
		for (int city = 0; city < 84; city++) {
			PrayerTimeCanvas.cityIndex = city;
			String next = null;
			for (int month = 11; month >= 0; month--) {
				String data;
				// refreshTime holds the same lock, so the clock cannot move ay in between.
				synchronized (PrayerTimeCanvas.class) {
					PrayerTimeCanvas.ay = month;
					PrayerTimeCanvas.reloadSettings = false;
					PrayerTimeCanvas.loadSettings();
					data = PrayerTimeCanvas.cityData;
				}
				screen.viewMonth = month;
				screen.getCachedPrayerTime(1, month, 0);
				String other = screen.cachedTimes;
				int days = PrayerTimeCanvas.daysInMonth(month);
				assertEquals(days * 28 + (month < 11 ? 28 : 0), data.length());
				// Both unpackers agree, and the day after the month is the next month's first.
				assertEquals(other, data.substring(0, days * 28));
				if (next != null) {
					assertEquals(next.substring(0, 28), data.substring(days * 28));
				}
				next = other;
				for (int day = 0; day < days; day++) {
					for (int i = 1; i < 6; i++) {
						int at = day * 28 + i * 4;
						assertTrue(city + "/" + month + "/" + day, data.substring(at - 4, at).compareTo(data.substring(at, at + 4)) < 0);
					}
				}
			}
		}
	}
}
