/*
 * Builds every screen and the shared Preferences once, keeps them in static fields, and starts a
 * background thread that watches the clock for prayer alarms. Once per minute the thread calls
 * PrayerTimeCanvas.refreshTime and checks six times from PrayerTimeCanvas.getPrayerTime, each
 * moved earlier by its own offset. On a match it plays a sound, vibrates or shows a warning Alert.
 * startApp and pauseApp set running, which decides whether an alarm also brings the main screen
 * forward. quitApp may first register a relaunch through AutoStart, and Update hands a download
 * request to the platform.
 */
package BelviTec;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class CepVakitMidlet extends MIDlet  {
    String notice = "KODLARIN VE ICERIGIN ALINMASI HALINDE HAKKIMI HELAL ETMIYORUM!";
    /**
     * These are static so that the one MIDlet's screens can be reached through the class name; the
     * constructor assigns each of them.
     */
    static Preferences preferences;
    static SunMoonCanvas sunMoonCanvas;
    static PrayerTimeCanvas mainScreen;
    static MainMenu mainMenu;
    static LocationCanvas compassScreen;
    static OptionsMenu optionsMenu;
    static TasbihCanvas tasbihCanvas;
    static StatusCanvas religiousDaysScreen;
    /**
     * The constructor sets it and quitApp sets it back to null as its last step; the alarm alerts
     * and Update reach the Display through it.
     */
    static CepVakitMidlet instance;
    Thread clockThread;
    /**
     * startApp sets it to true and pauseApp to false; together with resumeToMainScreen it decides
     * whether an alarm while paused puts mainScreen on the display.
     */
    public boolean running = true;
    public boolean resumeToMainScreen = true;
    public boolean warmedUp = false;
    /**
     * Both are counted as 60 times the hour plus the minute, so the two can be compared directly
     * within one day.
     */
    int nowMinutes;
    int prayerMinutes;
    /**
     * Sleep multiplier for the clock thread: 1 gives a 3 second poll, 20 sleeps until the next
     * minute starts.
     */
    int sleepFactor = 1;
    /**
     * Comes from alarmFlags for the matching index: 1 plays azan.amr, 2 plays alarm.wav in a loop,
     * 3 vibrates, 4 to 8 play bundled cv1 to cv5.mp3, and 9 or more play cvN.mp3 from the
     * directory dizin.
     */
    int alarmType;
    /**
     * Set back to 0 at each new minute and set to 1 by any match, so a match plays once per minute
     * at most.
     */
    static int alarmTriggered = 0;
    static int volume;
    String prayerTime;
    /**
     * Holds whole minutes since the epoch at the last check; it starts at 0, so the first poll
     * always runs a check.
     */
    long lastCheckMinute = 0;
    static boolean autoStartOnQuit = false;
    /**
     * Only one Player is kept: before each alarm the previous one is closed. The vibration branch
     * closes it without making a new one.
     */
    static Player player;
    static VolumeControl volumeControl;
    
    /**
    * theMIDlet (Application) constructor
    */
    
    public CepVakitMidlet() {
        instance = this;
        mainScreen = new PrayerTimeCanvas();
        mainMenu = new MainMenu();
        compassScreen = new LocationCanvas();
        optionsMenu = new OptionsMenu();
        tasbihCanvas = new TasbihCanvas();
        religiousDaysScreen = new StatusCanvas();
        preferences = new Preferences();
        // Preferences is created just above because this constructor takes it.
        sunMoonCanvas = new SunMoonCanvas(preferences);
        // The loop has no exit condition, so the thread keeps polling for as long as the VM runs
        // it.
        clockThread = new Thread(){
            public void run() {
                while (true) {
                    try {
                        // With sleepFactor 1 this sleeps 3000 ms. With 20 it sleeps 60000 minus
                        // the milliseconds already past in the minute: at 12 s into a minute that
                        // is 60000 − 12000 = 48000 ms, so the thread wakes as the next minute
                        // starts. Any exception from sleep, such as an interrupt, is ignored, and
                        // the check simply runs early.
                        Thread.sleep(1000 * 3 * sleepFactor - (sleepFactor == 1 ? 0 : System.currentTimeMillis() % 60000));
                    } catch (Exception e) {}
                        // Prayer times are checked once per minute; after the first check the thread polls less often
                        if ((System.currentTimeMillis() / 60000) != lastCheckMinute) {
                            // The first minute change only sets warmedUp and keeps the 3 second
                            // poll; from the second change on, the thread wakes once a minute, as
                            // the minute starts.
                            if (warmedUp) {
                                sleepFactor = 20;
                            } else {
                                warmedUp = true;
                            }
                            // Recording the minute keeps the check from running again on later
                            // polls in the same minute.
                            lastCheckMinute = System.currentTimeMillis() / 60000;
                            // Cleared before the loop so that a match from the previous minute
                            // does not play again.
                            alarmTriggered = 0;
                            PrayerTimeCanvas.refreshTime();
                            nowMinutes = 60 * PrayerTimeCanvas.saat + PrayerTimeCanvas.dk;
                            for (int i = 0; i < 6; i++) {
                                // The time string must be in the "HH:MM" form, because digits are
                                // read at positions 0–1 and 3–4. Other input makes parseInt or
                                // substring throw, and nothing here catches it, so the exception
                                // ends the clock thread.
                                prayerTime = PrayerTimeCanvas.getPrayerTime(PrayerTimeCanvas.gun, PrayerTimeCanvas.ay, i);
                                // E.g. "05:30" gives 330; with an offset of 10 in alarmMinutes the alarm
                                // fires when nowMinutes is 320.
                                prayerMinutes = 60 * Integer.parseInt(prayerTime.substring(0, 2)) + Integer.parseInt(prayerTime.substring(3, 5));
                                // Index i selects both the offset in alarmMinutes and the alarm kind in alarmFlags;
                                // if several times match, the last index wins.
                                if (i == 0 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[0])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[0];
                                }
                                if (i == 1 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[1])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[1];
                                }
                                if (i == 2 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[2])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[2];
                                }
                                if (i == 3 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[3])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[3];
                                }
                                if (i == 4 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[4])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[4];
                                }
                                if (i == 5 && nowMinutes == (prayerMinutes - PrayerTimeCanvas.alarmMinutes[5])) {
                                    alarmTriggered = 1;
                                    alarmType = PrayerTimeCanvas.alarmFlags[5];
                                }
                            }
                            if (alarmTriggered == 1) {
                                // alarmVolume must hold an integer string; setLevel takes 0 to 100.
                                volume = Integer.parseInt(PrayerTimeCanvas.alarmVolume);
                                if (player != null) {
                                    player.close();
                                }
                                if (alarmType == 1) {
                                    try {
                                        // A MediaException is swallowed without any message; only
                                        // a missing resource (an IOException) shows the Alert.
                                        // exitPending is set only once start has returned.
                                        player = Manager.createPlayer(getClass().getResourceAsStream("/BelviTec/azan.amr"), "audio/amr");
                                        player.realize();
                                        volumeControl = (VolumeControl)player.getControl("VolumeControl");
                                        volumeControl.setMute(false);
                                        volumeControl.setLevel(volume);
                                        player.prefetch();
                                        player.start();
                                        PrayerTimeCanvas.exitPending = true;
                                    } catch (MediaException mediaException) {
                                    } catch (IOException iOException) {
                                        Alert alert = new Alert("Uyarı","Uygulama paketi içersinde azan.amr dosyası bulunamadı !" , null, AlertType.WARNING);
                                        alert.setTimeout(Alert.FOREVER);
                                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
                                    }
                                } else if (alarmType == 2) {
                                    try {
                                        player = Manager.createPlayer(getClass().getResourceAsStream("/BelviTec/alarm.wav"), "audio/x-wav");
                                        player.realize();
                                        volumeControl = (VolumeControl)player.getControl("VolumeControl");
                                        volumeControl.setMute(false);
                                        volumeControl.setLevel(volume);
                                        player.prefetch();
                                        // setLoopCount must be called before start, so it comes
                                        // after prefetch; the clip plays five times.
                                        player.setLoopCount(5);
                                        player.start();
                                        PrayerTimeCanvas.exitPending = true;
                                    } catch (MediaException mediaException) {
                                    } catch (IOException iOException) {
                                        Alert alert = new Alert("Uyarı","Uygulama paketi içersinde alarm.wav dosyası bulunamadı !" , null, AlertType.WARNING);
                                        alert.setTimeout(Alert.FOREVER);
                                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
                                    }
                                } else if (alarmType == 3) {
                                    try {
                                        // Vibration only, lasting 30000 ms; this branch leaves
                                        // exitPending unchanged.
                                        Display.getDisplay(CepVakitMidlet.instance).vibrate(30000);
                                    } catch (Exception e) {}
                                } else if (alarmType >= 4 && alarmType <= 8) {
                                    // Sounds bundled in the application package
                                    try {
                                        // The name is built from the type: 4 gives "/cv1.mp3" and
                                        // 8 gives "/cv5.mp3". It is read from the package root,
                                        // unlike azan.amr and alarm.wav, which are under
                                        // /BelviTec/.
                                        player = Manager.createPlayer(getClass().getResourceAsStream("/cv" + (alarmType - 3) + ".mp3"), "audio/mpeg");
                                        player.realize();
                                        volumeControl = (VolumeControl)player.getControl("VolumeControl");
                                        volumeControl.setMute(false);
                                        volumeControl.setLevel(volume);
                                        player.prefetch();
                                        player.start();
                                        PrayerTimeCanvas.exitPending = true;
                                    } catch (MediaException mediaException) {
                                    } catch (IOException iOException) {
                                        Alert alert = new Alert("Uyarı","Uygulama paketi içersinde cv" + (alarmType - 3) + ".mp3 dosyası bulunamadı !" , null, AlertType.WARNING);
                                        alert.setTimeout(Alert.FOREVER);
                                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
                                    }
                                } else if (alarmType >= 9) {
                                    // Sounds read from the memory card directory
                                    try {
                                        // Makes sure dizin ends with "/": "sounds" becomes
                                        // "sounds/" and keeps that value for later alarms. dizin
                                        // must not be empty, because substring(-1, 0) would throw,
                                        // and only MediaException and IOException are caught here.
                                        if (!"/".equals(PrayerTimeCanvas.dizin.substring(PrayerTimeCanvas.dizin.length() - 1, PrayerTimeCanvas.dizin.length()))) {
                                            PrayerTimeCanvas.dizin = PrayerTimeCanvas.dizin + "/";
                                        }
                                        player = Manager.createPlayer("file:///" + PrayerTimeCanvas.dizin + "cv" + (alarmType - 8) + ".mp3");
                                        player.realize();
                                        volumeControl = (VolumeControl)player.getControl("VolumeControl");
                                        volumeControl.setMute(false);
                                        volumeControl.setLevel(volume);
                                        player.prefetch();
                                        player.start();
                                        PrayerTimeCanvas.exitPending = true;
                                    } catch (MediaException mediaException) {
                                    } catch (IOException iOException) {
                                        Alert alert = new Alert("Uyarı","Dosya bulunamadı. Hafıza kartınızın ana dizininde 'cv" + (alarmType - 8) + ".mp3' isimli dosyanın bulunduğundan emin olun !" , null, AlertType.WARNING);
                                        alert.setTimeout(Alert.FOREVER);
                                        Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
                                    }
                                }
                                // Runs after every alarm type, vibration included; the main screen
                                // is shown only while paused and when resumeToMainScreen allows
                                // it.
                                if (!running && resumeToMainScreen) {
                                    Display.getDisplay(CepVakitMidlet.instance).setCurrent(mainScreen);
                                }
                            }
                        }
                    }
                }
            };
            clockThread.start();
        }

    /**
     * Registers a push alarm so the platform relaunches this MIDlet at the month, day, hour and
     * minute stored in MainMenu.cd1..cd4; the year stays the current one.
     */
    public void AutoStart() {
        // getInstance starts from the current moment, so the year, and any field not set below,
        // keeps its current value.
        Calendar alarmTime = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so cd1 must be 0 for January.
        alarmTime.set(Calendar.MONTH, MainMenu.cd1);
        alarmTime.set(Calendar.DATE, MainMenu.cd2);
        alarmTime.set(Calendar.HOUR_OF_DAY, MainMenu.cd3);
        alarmTime.set(Calendar.MINUTE, MainMenu.cd4);
        // Seconds and milliseconds are zeroed so that the alarm falls exactly at the start of the
        // chosen minute.
        alarmTime.set(Calendar.SECOND, 0);
        alarmTime.set(Calendar.MILLISECOND, 0);
        
        Date alarmDate = alarmTime.getTime();
        try {
            // The alarm is keyed by this MIDlet's class name. Any exception, whether the feature
            // is unsupported or the class name is rejected, leads to the same warning.
            PushRegistry.registerAlarm(getClass().getName(), alarmDate.getTime());
        } catch (Exception e) {
            Alert alert = new Alert("Uyarı","Cihazınız bu özelliği desteklememektedir !" , null, AlertType.WARNING);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
        }
    }
    
    /**
    * This method initializes UI of the application.
    */
    public void startApp() {
        running = true;
        // Each resume shows mainScreen again, whatever screen was current before the pause.
        Display.getDisplay(this).setCurrent(mainScreen);
    }
    
    public void pauseApp() {
        running = false;
    }
    
    /**
    * This method should destroy the MIDlet.
    */
    public void destroyApp(boolean unconditional) {
        // Only the field is cleared; the running thread is not stopped here.
        clockThread = null;
    }
    
    /**
     * The order matters: the optional push registration comes first, then the display is cleared,
     * destroyApp and notifyDestroyed run, and instance is cleared last, so the calls before it can
     * still use it.
     */
    public void quitApp() {
        if (autoStartOnQuit) {
            AutoStart();
        }
        Display.getDisplay(instance).setCurrent(null);
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
    
    /**
     * Uses the static instance, so it must not be called after quitApp has set it to null.
     */
    public static void Update() {
        try {
            // platformRequest may need the MIDlet to exit before the download starts, so
            // notifyDestroyed follows it; a failed request keeps the MIDlet for its warning.
            instance.platformRequest("http://wap.download.example/app/app.jad");
            instance.destroyApp(true);
            instance.notifyDestroyed();
        } catch (ConnectionNotFoundException connectionNotFoundException) {
            // A failed request leaves the MIDlet running and shows the address in a warning that
            // stays until the user dismisses it.
            Alert alert = new Alert("Uyarı","Bağlantı açılamadı ! http://wap.download.example/app/app.jad" , null, AlertType.WARNING);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(instance).setCurrent(alert);
        }
    }
}
