/*
 * Shows a four-entry settings list; choosing an entry builds a fresh form preset from the static
 * settings in PrayerTimeCanvas and records the entry's number in pendingPage. Every form shares
 * this object as its command listener, and each form's confirm command has type OK, so
 * commandAction uses pendingPage to decide which form's items to copy back. After copying, the
 * settings are written through PrayerTimeCanvas.loadSettings with reloadSettings false and the
 * main screen is shown. BACK returns to this list and EXIT to the main menu.
 */
package BelviTec;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class OptionsMenu extends List implements CommandListener,
		ItemStateListener {

	/**
	 * These are items of the forms built below. commandAction reads only the items of the page
	 * named by pendingPage, which were created along with that page's form.
	 */
	ChoiceGroup g_city;
	ChoiceGroup g_clock;
	ChoiceGroup fontChoice;
	ChoiceGroup displayChoice;

	TextField f_offset;
	TextField f_ilce;
	// settings page whose OK command is pending
	int pendingPage;

	/**
	 * The order of this array is the city index stored in PrayerTimeCanvas.cityIndex. Reordering it or
	 * inserting an entry would change which city a saved index selects.
	 */
	static String[] cities = { "Adana", "Ad\u0131yaman-Kemal Doruk, Tayfun Ocak",
			"Afyon-Levent Bora", "A\u011fr\u0131-Selim Tekin, A\u011fr\u0131",
			"Amasya", "Ankara-Onur Sezer", "Antalya-Okan Dere",
			"Artvin", "Ayd\u0131n-Selim Tekin, A\u011fr\u0131",
			"Bal\u0131kesir-Ferhat Ulu, Band\u0131rma", "Bilecik",
			"Bing\u00f6l-Harun Ece R.Fatiha", "Bitlis", "Bolu-Taner Uslu (Merhum)",
			"Burdur-Cengiz Kara", "Bursa-Rauf Polat, Band\u0131rma",
			"\u00c7anakkale-Sevim Ulu, Band\u0131rma",
			"\u00c7ank\u0131r\u0131-Volkan Sari", "\u00c7orum-Derya&Kaan Ozer",
			"Denizli-textile-shop.example",
			"Diyarbak\u0131r-Orhan Cetin",
			"Edirne-PinarD. I.Bal R.Fatiha", "Elaz\u0131\u011f",
			"Erzincan", "Erzurum-Nevzat Oral", "Eski\u015fehir-Umut Genc",
			"Gaziantep", "Giresun-Selim Tekin, A\u011fr\u0131",
			"G\u00fcm\u00fc\u015fhane-Sibel&Caner Koc", "Hakkari-trade-shop.example",
			"Hatay", "Isparta-Recep Oz R.Fatiha", "\u0130\u00e7el-Sahil Genclik Dernegi",
			"\u0130stanbul-Cem Ozer", "\u0130zmir-trade-shop.example",
			"Kars", "Kastamonu", "Kayseri-Tarik Usta R.Fatiha",
			"K\u0131rklareli", "K\u0131r\u015fehir",
			"Kocaeli-trade-shop.example",
			"Konya-Ilhan Bal R.Fatiha", "K\u00fctahya",
			"Malatya", "Manisa-Vedat Ince R.Fatiha",
			"K.mara\u015f-Umut Genc", "Mardin", "Mu\u011fla", "Mu\u015f",
			"Nev\u015fehir-Gul&Oktay Tas R.Fatiha", "Ni\u011fde",
			"Ordu", "Rize-Yusuf Kerem&Ayten Baysal",
			"Sakarya-Erol Tuna",
			"Samsun-Yusuf Kerem&Ayten Baysal",
			"Siirt", "Sinop", "Sivas",
			"Tekirda\u011f-Nermin Soylu R.Fatiha",
			"Tokat-Hale&Sami Kurt", "Trabzon-Sibel&Caner Koc",
			"Tunceli", "\u015eanl\u0131urfa", "U\u015fak",
			"Van-Emre Atalay", "Yozgat-Cem Tolga Ergun",
			"Zonguldak-Fikret Aslan", "Aksaray", "Bayburt",
			"Karaman", "K\u0131r\u0131kkale-Volkan Sari", "Batman",
			"\u015e\u0131rnak", "Bart\u0131n-Seda&Baris Oksuz", "Ardahan-abc & def",
			"I\u011fd\u0131r-Onur Sezer", "Yalova-Halil Can Bozkurt", "Karab\u00fck",
			"Kilis", "Osmaniye-Kadir Nail&Ebru Bulut",
			"D\u00fczce-Irfan Gokce",
			"Lefko\u015fe-Melek Ayhan R.Fatiha", "Magosa",
			"G\u00fczelyurt" };

	public OptionsMenu() {

		super("Se\u00e7enekler", List.IMPLICIT);
		// If building the entries throws, the trace is printed and the list keeps whatever entries
		// were already appended.
		try {

			initItems();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void initItems() throws Exception {

		// Each entry's position becomes both its case number in commandAction and the value stored
		// in pendingPage.
		this.append("\u0130l Se\u00e7imi", null);
		this.append("Ekran Ayarlar\u0131", null);
		this.append("\u0130l\u00e7e Ayar\u0131", null);
		this.append("Saat Ayar\u0131", null);

		this.setCommandListener(this);
		this.addCommand(new Command("\u00c7\u0131k", Command.EXIT, 1));

	}

	/**
	 * Three forms register this listener, but it ignores changes. Values are read only when OK
	 * arrives.
	 */
	public void itemStateChanged(Item i) {

	}

	public void commandAction(Command c, Displayable d) {

		// All four settings forms use OK as "Tamam". pendingPage tells which form is being confirmed.
		if (c.getCommandType() == Command.OK) {

			switch (pendingPage) {
			case 0:
				// Choosing a city also clears the district minute offset, so an offset entered for
				// the previous city does not carry over to the new one.
				PrayerTimeCanvas.cityIndex = g_city.getSelectedIndex();
				PrayerTimeCanvas.ilce = 0;

				break;
			case 1:
				// Checkbox 0 maps to countdownMode and checkbox 1 maps to hideToday, each stored as 1 or 0.
				if (displayChoice.isSelected(0)) {
					PrayerTimeCanvas.countdownMode = 1;
				} else {
					PrayerTimeCanvas.countdownMode = 0;
				}
				if (displayChoice.isSelected(1)) {
					PrayerTimeCanvas.hideToday = 1;
				} else {
					PrayerTimeCanvas.hideToday = 0;
				}
				// fontChoice has six entries, so fontSize lies between 0 and 5.
				PrayerTimeCanvas.fontSize = fontChoice.getSelectedIndex();

				break;
			case 2:

				// The field accepts any text up to 2 characters, such as "-5" or "12". number
				// gives the signed minute offset, 0 where the text holds none.
				PrayerTimeCanvas.ilce = MainMenu.number(f_ilce.getString());

				break;

			case 3:

				// Switching the clock choice between Pasif and Aktif stores the new value, saves
				// all settings and quits the application right away.
				if (g_clock.getSelectedIndex() != PrayerTimeCanvas.useTimeOffset) {
					PrayerTimeCanvas.useTimeOffset = g_clock.getSelectedIndex();
					PrayerTimeCanvas.reloadSettings = false;
					PrayerTimeCanvas.loadSettings();
					CepVakitMidlet.instance.quitApp();

				}

				// With Aktif selected, the minutes typed in f_offset become storedOffset: "-90"
				// gives -90, and a field with no number gives 0.
				if (g_clock.getSelectedIndex() == 1) {
					PrayerTimeCanvas.storedOffset = MainMenu.number(f_offset.getString());
				}

				break;

			}

			// This runs for every page, so each confirmed form saves the whole set of settings
			// before the main screen returns.
			PrayerTimeCanvas.reloadSettings = false;
			PrayerTimeCanvas.loadSettings();
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
					CepVakitMidlet.mainScreen);

		}
		if (c.getCommandType() == Command.EXIT) {
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
					CepVakitMidlet.mainMenu);
		}
		if (c.getCommandType() == Command.BACK) {
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(this);
		}

		// Forms never send List.SELECT_COMMAND, so this branch runs only for choices made in this
		// list.
		if (c == List.SELECT_COMMAND) {

			switch (getSelectedIndex()) {

			case 0:
				pendingPage = 0;
				final Form cityForm = new Form("\u0130l Se\u00e7imi");

				// An EXCLUSIVE group over cities, so the selected index is the position in that
				// array.
				g_city = new ChoiceGroup("", Choice.EXCLUSIVE, cities, null);

				// PrayerTimeCanvas.cityIndex must lie within the range of cities, or setSelectedIndex
				// fails.
				g_city.setSelectedIndex(PrayerTimeCanvas.cityIndex, true);
				cityForm.setItemStateListener(this);
				cityForm.setCommandListener(this);
				cityForm.addCommand(new Command("Tamam", Command.OK, 1));
				cityForm.addCommand(new Command("\u0130ptal", Command.BACK, 1));

				cityForm.append(g_city);

				Display.getDisplay(CepVakitMidlet.instance).setCurrent(cityForm);
				break;
			case 1:
				pendingPage = 1;

				final Form displayForm = new Form("Ekran Ayarlar\u0131");

				// A MULTIPLE group whose two checkboxes are both set from the stored flags below.
				// The OK handler for page 1 reads them back.
				displayChoice = new ChoiceGroup("",
						Choice.MULTIPLE,
						new String[] { "Kalan S\u00fcre G\u00f6sterimi",
								"Klasik Liste G\u00f6r\u00fcn\u00fcm\u00fc" }, null);

				if (PrayerTimeCanvas.countdownMode == 1) {
					displayChoice.setSelectedIndex(0, true);
				} else {
					displayChoice.setSelectedIndex(0, false);
				}

				if (PrayerTimeCanvas.hideToday == 1) {
					displayChoice.setSelectedIndex(1, true);
				} else {
					displayChoice.setSelectedIndex(1, false);
				}
				fontChoice = new ChoiceGroup("K.Liste Yaz\u0131 Boyutu", Choice.EXCLUSIVE,
						new String[] { "K\u00fc\u00e7\u00fck", "Orta", "B\u00fcy\u00fck",
								"K\u00fc\u00e7\u00fck Kal\u0131n", "Orta Kal\u0131n", "B\u00fcy\u00fck Kal\u0131n" },
						null);

				// PrayerTimeCanvas.fontSize must be between 0 and 5 to select an entry.
				fontChoice.setSelectedIndex(PrayerTimeCanvas.fontSize, true);

				displayForm.append(displayChoice);
				displayForm.append(fontChoice);

				displayForm.setItemStateListener(this);
				displayForm.setCommandListener(this);
				displayForm.addCommand(new Command("Tamam", Command.OK, 1));
				displayForm.addCommand(new Command("\u0130ptal", Command.BACK, 1));

				Display.getDisplay(CepVakitMidlet.instance).setCurrent(displayForm);
				break;

			case 2:

				pendingPage = 2;

				final Form ilceForm = new Form("\u0130l\u00e7e Ayar\u0131");
				// A size of 2 limits the text to values such as "-9" through "99". The prefilled
				// text is the current offset.
				f_ilce = new TextField(
						"\u0130l\u00e7e ile \u015fehir merkezi aras\u0131ndaki dakika fark\u0131n\u0131 +/- olarak giriniz:",
						PrayerTimeCanvas.ilce + "", 2, TextField.ANY);
				f_ilce.setString(PrayerTimeCanvas.ilce + "");

				ilceForm.setCommandListener(this);
				ilceForm.addCommand(new Command("Tamam", Command.OK, 1));
				ilceForm.addCommand(new Command("\u0130ptal", Command.BACK, 1));

				ilceForm.append(f_ilce);

				Display.getDisplay(CepVakitMidlet.instance).setCurrent(ilceForm);
				break;

			case 3:
				pendingPage = 3;
				final Form clockForm = new Form("Saat Ayar\u0131");

				g_clock = new ChoiceGroup("", Choice.EXCLUSIVE, new String[] {
						"Pasif", "Aktif" }, null);

				// PrayerTimeCanvas.useTimeOffset must be 0 or 1 to select one of the two entries.
				g_clock.setSelectedIndex(PrayerTimeCanvas.useTimeOffset, true);

				clockForm.setItemStateListener(this);
				clockForm.setCommandListener(this);
				clockForm.addCommand(new Command("Tamam", Command.OK, 1));
				clockForm.addCommand(new Command("\u0130ptal", Command.BACK, 1));

				// The offset field appears only when the setting is already active. Switching to
				// Aktif quits the application at OK, so the field shows the next time this form
				// opens.
				if (PrayerTimeCanvas.useTimeOffset == 1) {
					// Five characters hold entries such as "-1440".
					f_offset = new TextField("", "", 5, TextField.ANY);
					f_offset.setString(PrayerTimeCanvas.storedOffset + "");
					clockForm.append("\nSaat fark\u0131n\u0131 dakika cinsinden giriniz (eksi de\u011fer i\u00e7in ba\u015f\u0131na - koyunuz):");
					clockForm.append(f_offset);

				} else {
					clockForm.append("\nTelefonunuz ile CepVakit'in g\u00f6sterdi\u011fi saat aras\u0131nda fark varsa; ayar i\u00e7in sistemi aktifle\u015ftiriniz:");
				}

				clockForm.append(g_clock);

				Display.getDisplay(CepVakitMidlet.instance).setCurrent(clockForm);
				break;

			}
		}

	}
}
