package BelviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** Kıble Tayini's three methods, and Dini Günler. */
public class QiblaTest {

	MainMenu menu;

	@Before
	public void start() throws Exception {
		Phone.start();
		menu = CepVakitMidlet.mainMenu;
		// City 33 shows as İstanbul on the compass screen.
		Phone.city(33);
	}

	/** Menü → Kıble Tayini → method. */
	void method(int index) throws Exception {
		Phone.select(menu, 2);
		// The method list appears only after the selection is handled, so the test waits for it.
		Phone.await(() -> Phone.current() == menu.methodList);
		Phone.select(menu.methodList, index);
	}

	/** Güneş ve Ay ile, at minute of the day that is days after today: paint, run, paint. */
	SunMoonPosition sky(int days, int minute) throws Exception {
		Phone.clock(days, minute);
		method(0);
		SunMoonCanvas sky = CepVakitMidlet.sunMoonCanvas;
		Phone.shows(sky);
		// As MainMenu does, a set RecalcSunMoon makes the next paint the wait pass.
		assertTrue(Phone.paint(sky, () -> CepVakitMidlet.preferences.RecalcSunMoon = true).contains("L\u00fctfen\nBekleyin!"));
		sky.run();
		assertFalse(Phone.paint(sky).contains("L\u00fctfen"));
		// getDeclaredField and setAccessible read the field whatever its access.
		Field position = SunMoonCanvas.class.getDeclaredField("sunMoonPosition");
		position.setAccessible(true);
		return (SunMoonPosition) position.get(sky);
	}

	@Test
	public void skyCompassAgreesWithTheTable() throws Exception {
		// Days near the change of daylight saving are passed over: the program's rule and 2013's differ.
		Phone.clock(0);
		int month = PrayerTimeCanvas.ay, day = PrayerTimeCanvas.gun;
		// Months count from 0, so 2, 3, 9 and 10 are March, April, October and November. Going 17
		// days ahead leaves the window: 25 March becomes 11 April.
		int days = (month == 2 || month == 9) && day >= 20 || (month == 3 || month == 10) && day <= 5 ? 17 : 0;
		Phone.clock(days, 0);

		// At the table's Kıble saati the sun stands in the direction of the Kaaba (151.6° from İstanbul).
		SunMoonPosition position = sky(days, Phone.minutes(6));
		// 151.6° rounds to 152; the sun's azimuth need only be within 2°.
		assertEquals(152, position.getPrayerHeading().getHeading());
		assertEquals(152, position.getSunPosition().getAzimuth(), 2);
		float phase = (float) position.getMoonPhase().value;
		assertTrue(phase >= 0 && phase <= 1);

		// At transit (Öğle less its 5 minutes) it is due south, drawn in yellow where its position
		// puts it; at Güneş plus 7 minutes it is on the horizon.
		position = sky(days, Phone.minutes(2) - 5);
		assertEquals(180, position.getSunPosition().getAzimuth(), 2);
		ScreenPosition sun = position.getSunPosition().toScreenPosition(CepVakitMidlet.sunMoonCanvas, 0, false);
		assertEquals(0xffff00, Phone.pixel(sun.x, sun.y));
		assertEquals(-1, sky(days, Phone.minutes(1) + 7).getSunPosition().getElevation(), 1);
		// Just after sunrise the corner is white; at midnight it is black.
		assertEquals(0xffffff, Phone.pixel(0, 0));

		// At midnight the sun is far below −10°: a black screen and the night sky.
		assertTrue(sky(days, 0).getSunPosition().getElevation() < -10);
		assertEquals(0, Phone.pixel(0, 0));
		Canvas canvas = CepVakitMidlet.sunMoonCanvas;
		int r = Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
		// r is half the shorter side. The point is a third of r right of the centre and nine
		// tenths of r above it.
		assertEquals(0x808080, Phone.pixel(canvas.getWidth() / 2 + r / 3, canvas.getHeight() / 2 - r * 9 / 10));

		Phone.fire(canvas, "Bilgi");
		Phone.await(() -> Phone.current() instanceof Alert);
		Phone.fire(canvas, "\u00c7\u0131k");
		Phone.shows(menu);
	}

	@Test
	public void compassAndQiblaClock() throws Exception {
		method(1);
		Phone.shows(CepVakitMidlet.compassScreen);
		String text = Phone.paint(CepVakitMidlet.compassScreen);
		assertTrue(text, text.contains("\u0130stanbul") && text.contains(" 147\u00b0"));
		Phone.city(0);
		text = Phone.paint(CepVakitMidlet.compassScreen);
		assertTrue(text, text.contains("Adana") && text.contains(" 160\u00b0"));
		Phone.fire(CepVakitMidlet.compassScreen, "\u00c7\u0131k");
		Phone.shows(menu);

		// The seventh value of today's row, the minute the sun stands in the qibla direction.
		method(2);
		text = Phone.paint(CepVakitMidlet.compassScreen);
		assertTrue(text, text.contains(PrayerTimeCanvas.getPrayerTime(PrayerTimeCanvas.gun, PrayerTimeCanvas.ay, 6)));
		// The qibla minute falls between the second and fifth values of the row.
		assertTrue(Phone.minutes(1) < Phone.minutes(6) && Phone.minutes(6) < Phone.minutes(4));
	}

	@Test
	public void religiousDaysScrollToTheLast() throws Exception {
		StatusCanvas days = CepVakitMidlet.religiousDaysScreen;
		Phone.select(menu, 4);
		Phone.shows(days);
		// Scrolled screens show some lines again; the set keeps each line once, and index 0, the
		// title, is left out.
		Set<String> seen = new LinkedHashSet<String>();
		// Twenty presses are more than the list needs, so the last screen is on show at the end.
		for (int i = 0; i < 20; i++) {
			Phone.paint(days);
			seen.addAll(Phone.texts.subList(1, Phone.texts.size()));
			days.keyPressed(days.getKeyCode(Canvas.DOWN));
		}
		assertTrue(Phone.texts.get(0).endsWith(" 2013"));
		assertTrue(Phone.texts.size() < 18);
		assertEquals(17, seen.size());
		assertTrue(seen.contains("23 Ocak  Mevlid Kand."));
		assertTrue(seen.contains("13 Kas\u0131m  A\u015fure G\u00fcn\u00fc"));
		Phone.fire(days, "\u00c7\u0131k");
		Phone.shows(menu);
	}
}
