/*
 * Tests of the main menu's entries, chosen by list index through Phone.select: 1 Tespih, 3 Kaza
 * Çetelesi, 5 Ayarlar, 6 Hakkında. Forms are found by their title with form, filled through the
 * menu's fields, and closed by firing a command. Results are read from the static fields of
 * TasbihCanvas and PrayerTimeCanvas after reloading them from the record store, and from the
 * strings Phone.paint records, so each check covers both the storing and the reading back.
 */
package BelviTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

/** The main menu's Tespih, Kaza Çetelesi, Ayarlar and Hakkında. */
public class MenuTest {

	MainMenu menu;
	OptionsMenu options;
	PrayerTimeCanvas screen;

	@Before
	public void start() {
		Phone.start();
		menu = CepVakitMidlet.mainMenu;
		options = CepVakitMidlet.optionsMenu;
		screen = CepVakitMidlet.mainScreen;
	}

	/**
	 * Waits, within Phone.await's 200 tries of 50 ms, until a Form with this title is current.
	 */
	static Form form(String title) {
		Phone.await(() -> Phone.current() instanceof Form && title.equals(Phone.current().getTitle()));
		return (Form) Phone.current();
	}

	@Test
	public void tasbihCountsRoundsAndKeepsItsRecord() throws Exception {
		TasbihCanvas tasbih = CepVakitMidlet.tasbihCanvas;
		Phone.select(menu, 1);
		menu.countField.setString("2");
		menu.roundsField.setString("2");
		Phone.fire(form("Tespih"), "Devam");
		Phone.shows(tasbih);
		for (int i = 0; i < 5; i++) {
			tasbih.pointerPressed(10, 10);
		}
		// 2 of 2 in round 2: past the last round a tap does nothing.
		assertEquals("- 2 / 2 -\n2 / 2", Phone.paint(tasbih));
		// The raw key code -8 takes one count back, from 2 to 1.
		tasbih.keyPressed(-8);
		assertEquals(1, TasbihCanvas.count);
		Phone.fire(tasbih, "\u00c7\u0131k");
		Phone.shows(menu);

		// All four values are zeroed so that read must bring round 2, count 1 and both targets
		// back from the record.
		TasbihCanvas.count = TasbihCanvas.rounds = TasbihCanvas.countTarget = TasbihCanvas.roundsTarget = 0;
		TasbihCanvas.readMode = true;
		TasbihCanvas.read();
		assertEquals("- 2 / 2 -\n1 / 2", Phone.paint(tasbih));

		// Counting is in progress, so the menu goes straight to the counter; Sıfırla clears it.
		Phone.select(menu, 1);
		Phone.shows(tasbih);
		// After Sıfırla the targets of 2 stay while the round goes to 1 and the count to 0.
		Phone.fire(tasbih, "S\u0131f\u0131rla");
		Phone.shows(menu);
		assertEquals("- 1 / 2 -\n0 / 2", Phone.paint(tasbih));

		Phone.select(menu, 1);
		// The fraction is dropped, giving a target of 3, and 0 rounds becomes 1.
		menu.countField.setString("3.5");
		menu.roundsField.setString("0");
		Phone.fire(form("Tespih"), "Devam");
		assertEquals(3, TasbihCanvas.countTarget);
		assertEquals(1, TasbihCanvas.roundsTarget);
	}

	@Test
	public void kazaCountsAreStored() throws Exception {
		Phone.select(menu, 3);
		Form form = form("Kaza \u00c7etelesi");
		menu.sabahField.setString("1");
		menu.ogleField.setString("2");
		menu.ikindiField.setString("3");
		menu.aksamField.setString("4");
		menu.yatsiField.setString("5");
		menu.vitrField.setString("6");
		// A cleared field counts as 0.
		menu.orucField.setString("");
		Phone.fire(form, "Tamam");
		Phone.shows(screen);
		// Nines in every slot show that loadSettings overwrites each count from the record.
		Arrays.fill(PrayerTimeCanvas.kazaCounts, 9);
		PrayerTimeCanvas.loadSettings();
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 0 }, PrayerTimeCanvas.kazaCounts);
	}

	@Test
	public void settingsChangeWhatTheMainScreenShows() throws Exception {
		// 1 January is read from the table of another month, for Adana and then for İstanbul.
		int month = PrayerTimeCanvas.ay == 0 ? 6 : 0;
		assertTrue(listed(month).contains(month == 0 ? "05:19" : "03:31"));
		Phone.select(menu, 5);
		Phone.shows(options);
		// Index 33 of the city list is İstanbul.
		Phone.city(33);
		assertEquals("\u0130stanbul", PrayerTimeCanvas.cityName);
		assertTrue(listed(month).contains(month == 0 ? "05:50" : "03:29"));

		// The countdown is shown before the display settings change, so its absence after is due
		// to them.
		Phone.clock(Phone.minutes(2) - 30);
		PrayerTimeCanvas.refresh = true;
		assertTrue(Phone.paint(screen).contains("0:29"));
		// Ayarlar entry 1 opens the display settings; the second display choice and font choice 5
		// are picked.
		Phone.select(options, 1);
		options.displayChoice.setSelectedIndex(0, false);
		options.displayChoice.setSelectedIndex(1, true);
		options.fontChoice.setSelectedIndex(5, true);
		Phone.fire(form("Ekran Ayarlar\u0131"), "Tamam");
		// The classic list replaces today's screen, in large bold and without the countdown.
		PrayerTimeCanvas.refresh = true;
		String text = Phone.paint(screen);
		assertFalse(PrayerTimeCanvas.refresh);
		// Large bold leaves room for the two-column list of short names, "05:41 İms".
		assertTrue(text, Phone.texts.get(0).endsWith(" \u0130ms"));
		Font font = Phone.fonts.get(0);
		assertTrue(font.isBold() && font.getSize() == Font.SIZE_LARGE);
		assertFalse(text, text.contains("0:29"));

		// An ilçe value of 5 moves each time 5 minutes later, 05:50 to 05:55 or 03:29 to 03:34,
		// and an empty field gives the city's own times again.
		Phone.select(options, 2);
		options.f_ilce.setString("5");
		Phone.fire(form("\u0130l\u00e7e Ayar\u0131"), "Tamam");
		assertTrue(listed(month).contains(month == 0 ? "05:55" : "03:34"));
		Phone.select(options, 2);
		options.f_ilce.setString("");
		Phone.fire(form("\u0130l\u00e7e Ayar\u0131"), "Tamam");
		assertTrue(listed(month).contains(month == 0 ? "05:50" : "03:29"));

		// An offset of 90 puts the program's clock 90 minutes ahead of the system clock;
		// Phone.start's wait keeps the two readings within one minute.
		PrayerTimeCanvas.useTimeOffset = 1;
		Phone.select(options, 3);
		options.f_offset.setString("90");
		Phone.fire(form("Saat Ayar\u0131"), "Tamam");
		PrayerTimeCanvas.refreshTime();
		Calendar later = Calendar.getInstance();
		later.add(Calendar.MINUTE, 90);
		assertEquals(later.get(Calendar.HOUR_OF_DAY) * 60 + later.get(Calendar.MINUTE), PrayerTimeCanvas.saat * 60 + PrayerTimeCanvas.dk);
		Phone.select(options, 3);
		// A cleared offset field is stored as 0.
		options.f_offset.setString("");
		Phone.fire(form("Saat Ayar\u0131"), "Tamam");
		assertEquals(0, PrayerTimeCanvas.storedOffset);
	}

	/** The list of 1 January or 1 July as the main screen paints it while browsing. */
	String listed(int month) throws Exception {
		// With refresh off the paint shows viewMonth and viewDay instead of today.
		PrayerTimeCanvas.refresh = false;
		screen.viewMonth = month;
		screen.viewDay = 1;
		return Phone.paint(screen);
	}

	@Test
	public void aboutNamesTheDataYear() throws Exception {
		// Entry 6 opens Hakkında, whose first item names the data year.
		Phone.select(menu, 6);
		assertTrue(((StringItem) form("Hakk\u0131nda").get(0)).getText().contains(" 2013 "));
	}
}
