/*
 * Tests of the main prayer-time canvas, run in the one MIDlet that Phone starts for the whole test
 * JVM. start sets the static refresh flag before every test, so the next paint takes today's day
 * and prayer from the program's clock. Each test then sets its own clock offset or view fields,
 * sends keys as game-action codes or swipes as pointer press and release, and checks the strings
 * that Phone.paint recorded. The screen object and its fields are shared by all tests, so each
 * test sets the state it reads.
 */
package BelviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** The main screen: start, browsing, the full-screen clock and its commands. */
public class MainScreenTest {

	PrayerTimeCanvas screen;

	@Before
	public void start() {
		Phone.start();
		screen = CepVakitMidlet.mainScreen;
		PrayerTimeCanvas.refresh = true;
	}

	@Test
	public void paintsCityNextPrayerAndCountdown() throws Exception {
		// Thirty minutes before today's time 2 (Öğle), so currentPrayer is 2 and the countdown
		// shows 0:29, one minute less than the gap.
		Phone.clock(Phone.minutes(2) - 30);
		String text = Phone.paint(screen);
		assertEquals(2, PrayerTimeCanvas.currentPrayer);
		assertEquals("0:29", screen.countdownText);
		assertTrue(text, text.contains("ADANA"));
		assertTrue(text, text.contains(PrayerTimeCanvas.getPrayerTime(PrayerTimeCanvas.gun, PrayerTimeCanvas.ay, 2) + "  \u00d6\u011fle"));
		assertTrue(text, text.contains("0:29"));
		// The clock's year is not 2013, so the data year stands where the Hijri date would.
		assertTrue(text, text.contains("2013"));
	}

	@Test
	public void browsesDaysWithinTheYear() throws Exception {
		Phone.paint(screen);
		int day = PrayerTimeCanvas.gun;
		// RIGHT leaves live mode (refresh goes false) but keeps today's day.
		key(Canvas.RIGHT);
		assertFalse(PrayerTimeCanvas.refresh);
		assertEquals(day, screen.viewDay);
		screen.viewDay = PrayerTimeCanvas.daysInMonth(screen.viewMonth = 10);
		// UP steps one day forward, so the last day of November (month 10) rolls to 1 December.
		key(Canvas.UP);
		assertEquals(11, screen.viewMonth);
		assertEquals(1, screen.viewDay);
		screen.viewDay = 31;
		// A swipe from x 150 to x 10 leaves 31 December as it is: browsing stops at the end of the
		// year.
		swipe(150, 10);
		assertEquals(31, screen.viewDay);
		screen.viewMonth = 0;
		screen.viewDay = 2;
		// From 2 January, the backward swipe and DOWN together end at 1 January, not in the year
		// before.
		swipe(10, 150);
		key(Canvas.DOWN);
		assertEquals(0, screen.viewMonth);
		assertEquals(1, screen.viewDay);
		// Another month's times come from the table: Adana, 1 January.
		screen.viewMonth = PrayerTimeCanvas.ay == 0 ? 6 : 0;
		String text = Phone.paint(screen);
		assertTrue(text, text.contains(screen.viewMonth == 0 ? "05:19 " : "03:31 "));
		assertTrue(text, text.contains(screen.viewMonth == 0 ? "18:00 " : "21:47 "));
	}

	@Test
	public void fullScreenClockAfterTheMinuteTask() throws Exception {
		// State 1 goes to 0 once the minute task runs, which lastRepaintMinute 0 brings about; in
		// state 0 the paint draws no strings, and FIRE brings back the normal screen as state 3.
		PrayerTimeCanvas.fullScreenState = 1;
		screen.lastRepaintMinute = 0;
		Phone.await(() -> PrayerTimeCanvas.fullScreenState == 0);
		assertEquals("", Phone.paint(screen));
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
		assertEquals(3, PrayerTimeCanvas.fullScreenState);
		assertTrue(Phone.paint(screen).contains("ADANA"));
	}

	@Test
	public void commandsMenuAndMinimize() throws Exception {
		// Menü opens the main menu, and its Çık returns to the main screen.
		Phone.fire(screen, "Men\u00fc");
		Phone.shows(CepVakitMidlet.mainMenu);
		Phone.fire(CepVakitMidlet.mainMenu, "\u00c7\u0131k");
		Phone.shows(screen);
		// MicroEmulator takes setCurrent(null) without complaint: no "not supported" alert.
		Phone.fire(screen, "K\u00fc\u00e7\u00fclt");
		Phone.sleep(200);
		assertSame(screen, Phone.current());
	}

	/**
	 * Sends the device key code that maps to the game action.
	 */
	void key(int action) {
		screen.keyPressed(screen.getKeyCode(action));
	}

	/**
	 * Presses at x from and releases at x to, both on row 50.
	 */
	void swipe(int from, int to) {
		screen.pointerPressed(from, 50);
		screen.pointerReleased(to, 50);
	}
}
