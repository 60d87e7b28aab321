package BelviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Every city's table unpacks, month by month, to days in prayer order. */
public class PrayerTablesTest {

	/**
	 * Every city, all twelve months, and afterwards the shown city and tables are put back.
	 */
	@Test
	public void everyTableUnpacksInPrayerOrder() throws Exception {
		Phone.start();
		PrayerTimeCanvas screen = CepVakitMidlet.mainScreen;
		// On the event thread no paint moves viewMonth; with the lock of refreshTime and
		// getPrayerTime held, no other thread moves ay or reads the tables meanwhile.
		Phone.serially(() -> {
			synchronized (PrayerTimeCanvas.class) {
				for (int city = 0; city < 84; city++) {
					checkCity(screen, city);
				}
				// City 0 and the current month's tables are restored for whatever runs after this
				// test.
				PrayerTimeCanvas.cityIndex = 0;
				PrayerTimeCanvas.refreshTime();
				PrayerTimeCanvas.reloadSettings = false;
				PrayerTimeCanvas.loadSettings();
			}
			return null;
		});
	}

	static void checkCity(PrayerTimeCanvas screen, int city) {
		PrayerTimeCanvas.cityIndex = city;
		String next = null;
		// Going from December down lets next hold the following month's unpacked days when a month
		// is checked.
		for (int month = 11; month >= 0; month--) {
			PrayerTimeCanvas.ay = month;
			PrayerTimeCanvas.reloadSettings = false;
			PrayerTimeCanvas.loadSettings();
			String data = PrayerTimeCanvas.cityData;
			screen.viewMonth = month;
			screen.getCachedPrayerTime(1, month, 0);
			String other = screen.cachedTimes;
			int days = PrayerTimeCanvas.daysInMonth(month);
			// Each day is 28 characters, and every month but December carries one more day. A
			// 31-day month is 31 * 28 + 28 = 896.
			assertEquals(days * 28 + (month < 11 ? 28 : 0), data.length());
			// Both unpackers agree, and the day after the month is the next month's first.
			assertEquals(other, data.substring(0, days * 28));
			if (next != null) {
				assertEquals(next.substring(0, 28), data.substring(days * 28));
			}
			next = other;
			for (int day = 0; day < days; day++) {
				for (int i = 1; i < 6; i++) {
					// Seven four-character times make a day; the first six must rise strictly as
					// text. The seventh is not checked.
					int at = day * 28 + i * 4;
					assertTrue(city + "/" + month + "/" + day, data.substring(at - 4, at).compareTo(data.substring(at, at + 4)) < 0);
				}
			}
		}
	}
}
