package BelviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.DevicePlayer;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/** The clock thread's prayer-time alarm, and the push alarm that the device refuses. */
public class AlarmTest {

	PrayerTimeCanvas screen;

	@Before
	public void start() {
		// Starts the MIDlet only on the first test of the JVM; later tests reuse it.
		Phone.start();
		screen = CepVakitMidlet.mainScreen;
		show(screen);
	}

	/**
	 * Shows d and waits until the MIDlet knows whether its main screen is shown. (MicroEmulator
	 * hides a screen that is set current again, so that is not done.)
	 */
	static void show(javax.microedition.lcdui.Displayable d) {
		if (Phone.current() != d) {
			display().setCurrent(d);
		}
		// running must match whether d is the main screen, so the MIDlet has seen the change
		// before the test goes on.
		Phone.await(() -> Phone.current() == d && CepVakitMidlet.instance.running == (d == CepVakitMidlet.mainScreen));
	}

	static javax.microedition.lcdui.Display display() {
		return javax.microedition.lcdui.Display.getDisplay(CepVakitMidlet.instance);
	}

	/**
	 * Stores alarm kind for Öğle, 10 minutes before it, loads it back from the record, puts the
	 * clock at that minute and lets the clock thread check it now.
	 */
	static void alarm(int kind) throws Exception {
		// Ten minutes before today's time 2, the minute at which the alarm set below is due.
		Phone.clock(Phone.minutes(2) - 10);
		PrayerTimeCanvas.alarmFlags[2] = kind;
		PrayerTimeCanvas.alarmMinutes[2] = 10;
		PrayerTimeCanvas.alarmVolume = "70";
		PrayerTimeCanvas.reloadSettings = false;
		PrayerTimeCanvas.loadSettings();
		// The fields are cleared before the second load, so whatever the check finds must have
		// come back from the record.
		Arrays.fill(PrayerTimeCanvas.alarmFlags, 0);
		PrayerTimeCanvas.alarmVolume = "";
		PrayerTimeCanvas.loadSettings();
		// player and exitPending are reset so that each call's assertions see only this alarm's
		// effect.
		CepVakitMidlet.player = null;
		PrayerTimeCanvas.exitPending = false;
		CepVakitMidlet midlet = CepVakitMidlet.instance;
		// The event thread waits for the check, so the screen changes it asks for come after it,
		// as on the phone (else the alert could hide the main screen before the check reads running).
		Phone.serially(() -> {
			// Setting lastCheckMinute to 0 makes this minute be checked again, and the interrupt
			// wakes the thread now. TIMED_WAITING means the check has finished and the thread
			// sleeps again.
			midlet.lastCheckMinute = 0;
			midlet.clockThread.interrupt();
			Phone.await(() -> midlet.lastCheckMinute != 0 && midlet.clockThread.getState() == Thread.State.TIMED_WAITING);
			return null;
		});
	}

	@Test
	public void soundPlaysAndAKeyStopsIt() throws Exception {
		alarm(2);
		DevicePlayer player = (DevicePlayer) CepVakitMidlet.player;
		assertEquals(Player.STARTED, player.getState());
		assertEquals(70, player.getLevel());
		assertFalse(player.isMuted());
		assertEquals(5, player.getLoopCount());
		assertTrue(PrayerTimeCanvas.exitPending);
		// FIRE on the main screen closes the player and clears exitPending.
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
		assertEquals(Player.CLOSED, player.getState());
		assertFalse(PrayerTimeCanvas.exitPending);

		// Only the main screen's key stops the sound, so the alarm brings it back.
		show(CepVakitMidlet.mainMenu);
		alarm(2);
		Phone.shows(screen);
	}

	@Test
	public void vibrationAndTheUsersOwnSounds() throws Exception {
		alarm(3);
		assertNull(CepVakitMidlet.player);
		assertFalse(PrayerTimeCanvas.exitPending);

		alarm(4);
		// Nothing was started, so the key below only moves on from the warning.
		assertTrue(warning().contains(" cv1.mp3 "));
		// No sound was started, so a key on the main screen has no player to stop.
		assertFalse(PrayerTimeCanvas.exitPending);
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));

		File folder = new File(System.getProperty("java.io.tmpdir"), "cepvakit-" + System.nanoTime());
		folder.mkdirs();
		folder.deleteOnExit();
		// dizin is a path below the file system's root, as "E:/" is on the phone.
		PrayerTimeCanvas.dizin = folder.getPath().substring(1);
		alarm(9);
		assertTrue(warning().contains("'cv1.mp3'"));
		assertFalse(PrayerTimeCanvas.exitPending);
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
		File file = new File(folder, "cv1.mp3");
		file.deleteOnExit();
		FileOutputStream sound = new FileOutputStream(file);
		sound.write(new byte[] { (byte) 0xff, (byte) 0xfb, 0, 0 });
		sound.close();
		alarm(9);
		assertEquals(Player.STARTED, CepVakitMidlet.player.getState());
		assertTrue(PrayerTimeCanvas.exitPending);
	}

	/** The warning alert shown, after which the main screen comes back. */
	String warning() {
		Phone.await(() -> Phone.current() instanceof Alert);
		String text = ((Alert) Phone.current()).getString();
		show(screen);
		return text;
	}

	/** After warm-up the clock thread wakes as each minute starts, so it checks every minute. */
	@Test
	public void everyMinuteIsChecked() {
		CepVakitMidlet midlet = CepVakitMidlet.instance;
		Arrays.fill(PrayerTimeCanvas.alarmFlags, 0);
		// Keeps the setup out of a minute's first five seconds, so the check below and the next
		// one fall in different minutes.
		while (System.currentTimeMillis() % 60000 < 5000) {
			Phone.sleep(500);
		}
		// warmedUp selects the minute-aligned wake that this test measures.
		midlet.warmedUp = true;
		midlet.lastCheckMinute = 0;
		midlet.clockThread.interrupt();
		Phone.await(() -> midlet.lastCheckMinute != 0 && midlet.clockThread.getState() == Thread.State.TIMED_WAITING);
		// lastCheckMinute counts minutes since the epoch, so next * 60000 is the start of the next
		// minute in milliseconds.
		long next = midlet.lastCheckMinute + 1;
		// Wakes 1.5 s into that minute, by which time its check should have run.
		Phone.sleep(next * 60000 + 1500 - System.currentTimeMillis());
		assertEquals(next, midlet.lastCheckMinute);
	}

	@Test
	public void refusedPushAlarmIsReported() {
		// Asks for a push alarm, which the emulator refuses with this alert.
		CepVakitMidlet.instance.AutoStart();
		Phone.await(() -> Phone.current() instanceof Alert);
		assertEquals("Cihaz\u0131n\u0131z bu \u00f6zelli\u011fi desteklememektedir !", ((Alert) Phone.current()).getString());
	}
}
