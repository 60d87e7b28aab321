/*
 * Builds the top menu as an implicit list and handles, in one commandAction, every command from
 * that list and from the forms and sub-list it opens. Choosing an entry either shows a screen held
 * in a static field of CepVakitMidlet or builds a fresh form whose fields are kept in this object
 * so a later command can read them. Commands are routed by type: BACK returns to this list, OK
 * copies the seven kaza counts into PrayerTimeCanvas, HELP copies the counter targets into
 * TasbihCanvas, and EXIT shows the main screen. Both targets are then written to storage through
 * those classes' own static methods.
 */
package BelviTec;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class MainMenu extends List implements CommandListener {

    ChoiceGroup soundChoice;
    static int cd1 = 0;
    static int cd2 = 0;
    static int cd3 = 0;
    static int cd4 = 0;
    /**
     * Rebuilt each time the kaza form opens. The OK handler copies them into
     * PrayerTimeCanvas.kazaCounts by index 0 to 6, so each field must keep the same index where
     * the form is built and where it is read.
     */
    javax.microedition.lcdui.TextField sabahField;
    javax.microedition.lcdui.TextField ogleField;
    javax.microedition.lcdui.TextField ikindiField;
    javax.microedition.lcdui.TextField aksamField;
    javax.microedition.lcdui.TextField yatsiField;
    javax.microedition.lcdui.TextField vitrField;
    javax.microedition.lcdui.TextField orucField;
    /**
     * These belong to the tasbih target form and are read by the HELP handler. They are assigned
     * only once that form has been built.
     */
    javax.microedition.lcdui.TextField countField;
    javax.microedition.lcdui.TextField roundsField;
    /**
     * Rebuilt each time the qibla entry is chosen. commandAction compares the source displayable
     * with it to tell its selections from those of the main list.
     */
    List methodList;
    // true when the compass screen is opened as the qibla clock
    static boolean qiblaClockMode;

    public MainMenu() {
        super("Men\u00fc", List.IMPLICIT);
        setCommandListener(this);
        addCommand(new Command("\u00c7\u0131k", Command.EXIT, 1));
        // An entry's position is its case number in commandAction: 0 quits and 6 shows the about
        // form. Inserting an entry would shift every case after it.
        append("\u00c7\u0131k\u0131\u015f", null);
        append("Tespih", null);
        append("K\u0131ble Tayini", null);
        append("Kaza \u00c7etelesi", null);
        append("Dini G\u00fcnler", null);
        append("Ayarlar", null);
        append("Hakk\u0131nda", null);
    }

    /**
     * Every form and list built here uses this listener, so a command's type identifies its form:
     * OK is added only to the kaza form and HELP only to the tasbih form. Selections from the two
     * implicit lists both arrive as List.SELECT_COMMAND and are split by the displayable.
     */
    public void commandAction(Command c, Displayable d) {

        if (c.getCommandType() == Command.EXIT) {
            // EXIT on this list only leaves the menu for the main screen. Quitting the application
            // is list entry 0.
            Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.mainScreen);

        }

        // Every form and methodList built below carries a BACK command, and each one lands back on
        // this list.
        if (c.getCommandType() == Command.BACK) {
            Display.getDisplay(CepVakitMidlet.instance).setCurrent(this);
        }

        if ((c.getCommandType() == Command.OK)) {
            // number turns an empty field into 0, so clearing a field saves a count of 0. A field
            // holding "12" stores 12.
            PrayerTimeCanvas.kazaCounts[0] = number(sabahField.getString());
            PrayerTimeCanvas.kazaCounts[1] = number(ogleField.getString());
            PrayerTimeCanvas.kazaCounts[2] = number(ikindiField.getString());
            PrayerTimeCanvas.kazaCounts[3] = number(aksamField.getString());
            PrayerTimeCanvas.kazaCounts[4] = number(yatsiField.getString());
            PrayerTimeCanvas.kazaCounts[5] = number(vitrField.getString());
            PrayerTimeCanvas.kazaCounts[6] = number(orucField.getString());

            // With reloadSettings false, loadSettings writes the settings instead of loading them.
            PrayerTimeCanvas.reloadSettings = false;
            PrayerTimeCanvas.loadSettings();

            Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.mainScreen);

        }

        if (c.getCommandType() == Command.HELP) {
            // DECIMAL fields accept fractions, and number drops them: "33.9" gives a count target
            // of 33.
            TasbihCanvas.countTarget = number(countField.getString());
            TasbihCanvas.roundsTarget = number(roundsField.getString());

            TasbihCanvas.soundOnTarget = 0;
            if (soundChoice.isSelected(0)) {
                TasbihCanvas.soundOnTarget = 1;
            }

            // An empty rounds field gives 0, and this raises it to 1 so that at least one round is
            // saved.
            if (TasbihCanvas.roundsTarget == 0) {
                TasbihCanvas.roundsTarget = 1;
            }
            // With readMode false, read() saves the new targets together with the current count
            // and rounds instead of loading them.
            TasbihCanvas.readMode = false;
            TasbihCanvas.read();
            Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.tasbihCanvas);

        }


        // This check must come before the main-list switch. Without it, a choice in methodList
        // would run the main menu's case for the main list's selected index.
        if (d == methodList) {
            if (c == List.SELECT_COMMAND) {
                switch (methodList.getSelectedIndex()) {

                    case 0:
                        // A new Preferences with RecalcSunMoon set backs a new SunMoonCanvas,
                        // which replaces the one stored in CepVakitMidlet and is then shown.
                        CepVakitMidlet.preferences = new Preferences();
                        CepVakitMidlet.preferences.RecalcSunMoon = true;
                        CepVakitMidlet.sunMoonCanvas.repaint();
                        CepVakitMidlet.sunMoonCanvas = new SunMoonCanvas(CepVakitMidlet.preferences);
                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.sunMoonCanvas);
                        break;
                    case 1:
                        // Both compass entries show the same compassScreen; only qiblaClockMode
                        // differs between them.
                        qiblaClockMode = false;
                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.compassScreen);
                        break;

                    case 2:
                        qiblaClockMode = true;
                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.compassScreen);
                        break;
                }

            }
        } else if (c == List.SELECT_COMMAND) {
            switch (getSelectedIndex()) {

                case 0:
                    CepVakitMidlet.instance.quitApp();
                    break;
                case 1:

                    // Loading first lets the check below see the stored count and rounds, and lets
                    // the form show the stored targets. read() clears readMode again once it has
                    // loaded.
                    TasbihCanvas.readMode = true;
                    TasbihCanvas.read();
                    // ask for new targets only when no counting is in progress
                    if (TasbihCanvas.count == 0 && TasbihCanvas.rounds == 1) {

                        // A count of 0 in round 1 is what TasbihCanvas's reset command and read's
                        // first-run defaults leave behind. After a reset, the targets can
                        // therefore be edited here again.
                        final Form tasbihForm = new Form("Tespih");
                        // A MULTIPLE group with one entry acts as a checkbox. The HELP handler
                        // turns its state into soundOnTarget as 1 or 0.
                        soundChoice = new ChoiceGroup("", Choice.MULTIPLE, new String[]{"Sesli Uyar\u0131m"}, null);
                        soundChoice.setSelectedIndex(0, false);
                        if (TasbihCanvas.soundOnTarget == 1) {
                            soundChoice.setSelectedIndex(0, true);
                        }

                        tasbihForm.append(countField = new TextField("Adet", "" + TasbihCanvas.countTarget, 6, TextField.DECIMAL));
                        tasbihForm.append(roundsField = new TextField("Ka\u00e7 defa", "" + TasbihCanvas.roundsTarget, 6, TextField.DECIMAL));
                        tasbihForm.append(soundChoice);
                        tasbihForm.setCommandListener(this);
                        tasbihForm.addCommand(new Command("Geri", Command.BACK, 1));
                        // This continue command carries the HELP type only so that commandAction
                        // can tell it from OK and BACK. Its handler saves the targets and shows
                        // the counter.
                        tasbihForm.addCommand(new Command("Devam", Command.HELP, 0));
                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(tasbihForm);
                    } else {
                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.tasbihCanvas);
                    }

                    break;
                case 2:

                    methodList = new List("Se\u00e7enekler", List.IMPLICIT);
                    methodList.setCommandListener(this);
                    methodList.addCommand(new Command("Geri", Command.BACK, 1));

                    methodList.append("G\u00fcne\u015f ve Ay ile ...", null);
                    methodList.append("Pusula ile ...", null);
                    methodList.append("K\u0131ble Saati ile ...", null);


                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(methodList);
                    break;

                case 3:
                    final Form kazaForm = new Form("Kaza \u00c7etelesi");
                    kazaForm.setCommandListener(this);
                    kazaForm.addCommand(new Command("Geri", Command.BACK, 1));
                    kazaForm.addCommand(new Command("Tamam", Command.OK, 0));

                    // NUMERIC fields with a size of 6 allow counts from 0 to 999999, each
                    // prefilled with the stored value.
                    kazaForm.append(sabahField = new TextField("Sabah", "" + PrayerTimeCanvas.kazaCounts[0], 6, TextField.NUMERIC));
                    kazaForm.append(ogleField = new TextField("\u00d6\u011fle", "" + PrayerTimeCanvas.kazaCounts[1], 6, TextField.NUMERIC));
                    kazaForm.append(ikindiField = new TextField("\u0130kindi", "" + PrayerTimeCanvas.kazaCounts[2], 6, TextField.NUMERIC));
                    kazaForm.append(aksamField = new TextField("Ak\u015fam", "" + PrayerTimeCanvas.kazaCounts[3], 6, TextField.NUMERIC));
                    kazaForm.append(yatsiField = new TextField("Yats\u0131", "" + PrayerTimeCanvas.kazaCounts[4], 6, TextField.NUMERIC));
                    kazaForm.append(vitrField = new TextField("Vitr", "" + PrayerTimeCanvas.kazaCounts[5], 6, TextField.NUMERIC));
                    kazaForm.append(orucField = new TextField("Oru\u00e7", "" + PrayerTimeCanvas.kazaCounts[6], 6, TextField.NUMERIC));

                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(kazaForm);
                    break;

                case 4:

                    // The religious-days screen and the settings list are built outside this class
                    // and are only shown here.
                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.religiousDaysScreen);
                    break;

                case 5:

                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.optionsMenu);
                    break;

                case 6:

                    // draw about screen
                    final Form aboutForm = new Form("Hakk\u0131nda");
                    // The data year is taken from PrayerTimeCanvas.leapCheckYear when the form is shown.
                    aboutForm.append("CepVakit v6.0 Yap\u0131 01.01.2013, Diyanet \u0130\u015fleri Ba\u015fkanl\u0131\u011f\u0131 " + PrayerTimeCanvas.leapCheckYear + " y\u0131l\u0131 namaz vakit \u00f6l\u00e7\u00fcmleri kullan\u0131larak haz\u0131rlanm\u0131\u015ft\u0131r. (Sol ve sa\u011f y\u00f6n tu\u015flar\u0131 ile veya dokunmatik ekranlarda sola veya sa\u011fa s\u00fcr\u00fckleme ile \u00f6nceki ve sonraki g\u00fcnlerin vakitlerini g\u00f6rebilirsiniz.)");
                    aboutForm.setCommandListener(this);
                    aboutForm.addCommand(new Command("Geri", Command.BACK, 1));
                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(aboutForm);
                    break;


                default:
                    break;

            }

        }

    }

    /**
     * The whole part of the number a field holds, as 33 for "33.5" or 5 for "+5"; a field that
     * holds no number, such as "" or "-", counts as 0.
     */
    static int number(String text) {
        try {
            // The cast truncates toward zero, so "-2.9" gives -2. A value beyond the int range
            // clamps to Integer.MAX_VALUE or Integer.MIN_VALUE.
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
