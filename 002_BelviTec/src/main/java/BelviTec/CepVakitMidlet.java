package BelviTec;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Main CepVakit application class.
 */
public class CepVakitMidlet extends MIDlet {

	/** Informational string */
	String disclaimer = 			"KODLARIN VE ICERIGIN ALINMASI HALINDE HAKKIMI HELAL ETMIYORUM!";
	
	static Preferences preferences;
	static SunMoonCanvas sunMoonCanvas;

	static ClockCanvas clockCanvas;
	static MainMenu menuCanvas;
	static LocationCanvas locationCanvas;
	static OptionsMenu helpCanvas;
	static TasbihCanvas alarmCanvas;
	static StatusCanvas statusCanvas;
	static CepVakitMidlet instance;

	public boolean t2 = true;
	public boolean tsph  = true;

	public CepVakitMidlet() {

		// Set before the canvases are created; the canvases later reach the display only through
		// this static reference.
		instance = this;

		clockCanvas = new ClockCanvas();
		menuCanvas = new MainMenu();
		locationCanvas = new LocationCanvas();
		helpCanvas = new OptionsMenu();
		alarmCanvas = new TasbihCanvas();
		statusCanvas = new StatusCanvas();
		// Must come before SunMoonCanvas, whose constructor writes preferences.RecalcSunMoon and
		// would throw on a null reference.
		preferences = new Preferences();
		sunMoonCanvas = new SunMoonCanvas(preferences);

    }

	public void startApp() {

		// Cleared by pauseApp and set again here, so t2 is true only while the MIDlet is active.
		t2 = true;

		Display.getDisplay(this).setCurrent(clockCanvas);
	}

	public void pauseApp() {
		t2 = false;
	}

	public void destroyApp(boolean unconditional) { }

	public void quitApp() {
		// After instance is nulled, any later use of CepVakitMidlet.instance, such as a pending
		// callSerially, will throw.
		Display.getDisplay(CepVakitMidlet.instance).setCurrent(null);
		CepVakitMidlet.instance.destroyApp(true);
		CepVakitMidlet.instance.notifyDestroyed();
		instance=null;
	}

}
