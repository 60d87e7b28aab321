package BelviTec;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/** Starts the MIDlet once per test JVM in MicroEmulator's headless runner and drives its screens. */
final class Phone {

	/** What MicroEmulator reported (Message.info and the like). */
	static final List<String> messages = new Vector<String>();

	/** The strings and their fonts drawn by the last paint, and the image it drew into. */
	static final List<String> texts = new ArrayList<String>();
	static final List<Font> fonts = new ArrayList<Font>();
	static Image image;

	private Phone() {
	}

	/**
	 * synchronized, and the mainScreen check makes the MIDlet start only once per JVM.
	 */
	static synchronized void start() {
		if (CepVakitMidlet.mainScreen == null) {
			Message.addListener((level, title, text, error) -> messages.add(text));
			// With the system class loader, the MIDlet's classes are the same ones whose static
			// fields the tests read and set.
			Headless.main(new String[] { "--usesystemclassloader", "BelviTec.CepVakitMidlet" });
			await(() -> CepVakitMidlet.instance != null && current() == CepVakitMidlet.mainScreen);
		}
		// Away from a minute change, so the minute task does not reset the screen mid-test.
		while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
			sleep(500);
		}
		// 3 is the state a key press sets, in which the main screen shows its text; the minute
		// task lowers it by one each minute.
		PrayerTimeCanvas.fullScreenState = 3;
	}

	static void await(BooleanSupplier condition) {
		// Polls at most 200 times 50 ms, about 10 s, then checks once more before failing.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			sleep(50);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupted wait fails the test instead of returning early.
			throw new AssertionError(e);
		}
	}

	/** Waits until d is the current screen. */
	static void shows(Displayable d) {
		await(() -> current() == d);
	}

	static Displayable current() {
		return Display.getDisplay(CepVakitMidlet.instance).getCurrent();
	}

	/** Puts the program's clock (useTimeOffset) at minute of today's local day. */
	static void clock(int minute) {
		clock(0, minute);
	}

	/** Puts the program's clock at minute of the day that is days after today. */
	static void clock(int days, int minute) {
		Calendar now = Calendar.getInstance();
		PrayerTimeCanvas.useTimeOffset = 1;
		// The wanted minute less now's minute of day, plus 1440 per day: at 14:20, clock(0, 600)
		// stores 600 - 860 = -260.
		PrayerTimeCanvas.storedOffset = 1440 * days + minute - 60 * now.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.MINUTE);
		PrayerTimeCanvas.timeOffsetMinutes = PrayerTimeCanvas.storedOffset;
		PrayerTimeCanvas.refreshTime();
	}

	/** Ayarlar → İl Seçimi → index → Tamam. */
	static void city(int index) throws Exception {
		OptionsMenu options = CepVakitMidlet.optionsMenu;
		select(options, 0);
		options.g_city.setSelectedIndex(index, true);
		await(() -> current() instanceof javax.microedition.lcdui.Form);
		fire(current(), "Tamam");
		shows(CepVakitMidlet.mainScreen);
	}

	/** Today's time i of the selected city, in minutes. */
	static int minutes(int i) {
		String time = PrayerTimeCanvas.getPrayerTime(PrayerTimeCanvas.gun, PrayerTimeCanvas.ay, i);
		// time is "HH:MM", so "05:19" gives 319.
		return 60 * Integer.parseInt(time.substring(0, 2)) + Integer.parseInt(time.substring(3, 5));
	}

	/** Runs work on the event thread, so that no paint or event of the emulator's comes between. */
	static <T> T serially(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		// callSerially runs the task on the event thread; get waits up to 30 s and rethrows what
		// the work threw.
		Display.getDisplay(CepVakitMidlet.instance).callSerially(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	/** Paints the canvas (after before) into an image and returns the strings drawn, one a line. */
	static String paint(Canvas canvas, Runnable... before) throws Exception {
		return serially(() -> {
			for (Runnable r : before) {
				r.run();
			}
			texts.clear();
			fonts.clear();
			image = Image.createImage(canvas.getWidth(), canvas.getHeight());
			J2SEMutableImage mutable = (J2SEMutableImage) image;
			Graphics2D awt = (Graphics2D) ((BufferedImage) mutable.getImage()).getGraphics();
			// getDeclaredMethod finds paint only when the canvas's own class declares it;
			// setAccessible lets the protected method be called.
			Method paint = canvas.getClass().getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class);
			paint.setAccessible(true);
			// Records each string with its current font before drawing it.
			paint.invoke(canvas, new J2SEDisplayGraphics(awt, mutable) {
				public void drawString(String text, int x, int y, int anchor) {
					texts.add(text);
					fonts.add(getFont());
					super.drawString(text, x, y, anchor);
				}
			});
			return String.join("\n", texts);
		});
	}

	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte and keeps RGB only.
		return rgb[0] & 0xffffff;
	}

	/** Fires the command with this label through the displayable's own listener. */
	static void fire(Displayable d, String label) throws Exception {
		// getCommands and getCommandListener are reached on Displayable by reflection.
		for (Object c : (List<?>) call(d, "getCommands")) {
			if (((Command) c).getLabel().equals(label)) {
				((CommandListener) call(d, "getCommandListener")).commandAction((Command) c, d);
				return;
			}
		}
		// A missing label fails the test instead of being ignored.
		throw new AssertionError("no command " + label);
	}

	/** Picks entry index of an implicit list, as the select key does. */
	static void select(javax.microedition.lcdui.List list, int index) throws Exception {
		// Selects first, so the listener reads the entry that SELECT_COMMAND refers to.
		list.setSelectedIndex(index, true);
		((CommandListener) call(list, "getCommandListener")).commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
	}

	private static Object call(Displayable d, String name) throws Exception {
		Method m = Displayable.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(d);
	}
}
