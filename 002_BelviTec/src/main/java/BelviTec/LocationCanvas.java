package BelviTec;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Qibla of the selected city: a compass dial with the qibla line, or, with
 * MainMenu.qiblaClockMode, today's Kıble saati.
 */
public class LocationCanvas extends Canvas implements CommandListener {

	private Command exitCommand;

	public LocationCanvas() {
		addCommand(exitCommand = new Command("\u00c7\u0131k", Command.EXIT, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			// Exit only switches back to the main menu that CepVakitMidlet holds.
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
				CepVakitMidlet.mainMenu);
		}
	}

	public void paint(Graphics g) {

		// cw and ch are the centre of the canvas.
		int cw = getWidth() / 2, ch = getHeight() / 2;
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setFont(font);
		g.setColor(0xffffff);
		// The whole canvas is cleared first, because paint draws over the previous frame.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString(PrayerTimeCanvas.cityName, cw, 2, Graphics.TOP | Graphics.HCENTER);

		if (MainMenu.qiblaClockMode) {
			// The seventh value of today's row: at that minute the sun stands in the qibla
			// direction, so one faces the sun.
			g.drawString("K\u0131ble Saati", cw, ch, Graphics.BOTTOM | Graphics.HCENTER);
			g.drawString(PrayerTimeCanvas.getPrayerTime(PrayerTimeCanvas.gun, PrayerTimeCanvas.ay, 6),
				cw, ch, Graphics.TOP | Graphics.HCENTER);
			g.drawString("G\u00fcne\u015fe d\u00f6n\u00fcn", cw, ch + 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
			return;
		}

		// The dial sits between the city line and the angle line, K (north) at the top.
		int r = Math.min(cw, ch - 2 * font.getHeight()) - 2;
		g.drawArc(cw - r, ch - r, 2 * r, 2 * r, 0, 360);
		String[] labels = { "K", "D", "G", "B" };
		for (int i = 0; i < labels.length; ++i) {
			double a = Math.toRadians(i * 90);
			// Labels sit half a line inside the rim, clockwise from the top. y is raised half a
			// line because TOP anchors the text's upper edge, which centres the text on that
			// point.
			g.drawString(labels[i], cw + (int) ((r - font.getHeight() / 2) * Math.sin(a)),
				ch - (int) ((r - font.getHeight() / 2) * Math.cos(a)) - font.getHeight() / 2,
				Graphics.TOP | Graphics.HCENTER);
		}

		// The qibla line, cityOffset degrees clockwise from the needle's north.
		double q = Math.toRadians(PrayerTimeCanvas.cityOffset);
		g.setColor(0xff0000);
		// Same convention as the labels: 0 degrees points up and angles grow clockwise.
		g.drawLine(cw, ch, cw + (int) (r * Math.sin(q)), ch - (int) (r * Math.cos(q)));
		g.setColor(0);
		g.drawString("K\u0131ble: " + PrayerTimeCanvas.cityOffset + "\u00b0", cw, getHeight() - 2,
			Graphics.BOTTOM | Graphics.HCENTER);
	}
}
