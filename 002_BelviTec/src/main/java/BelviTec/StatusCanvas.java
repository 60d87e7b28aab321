package BelviTec;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The religious days of PrayerTimeCanvas.dinigunler in the year leapCheckYear. The up and down
 * keys scroll when they do not all fit.
 */
public class StatusCanvas extends Canvas implements CommandListener {

	Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * One pixel of spacing between lines.
	 */
	int lineHeight = font1.getHeight() + (1);

	private Command exitCommand;

	/** The first entry shown, and whether a dated entry is left below the screen. */
	int first;
	boolean more;

	public StatusCanvas() {
		addCommand(exitCommand = new Command("\u00c7\u0131k", Command.EXIT, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
				CepVakitMidlet.mainMenu);
		}
	}

	public void paint(Graphics g) {

		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font1);
		g.setColor(0x9696ff);
		g.drawString("Dini G\u00fcnler " + PrayerTimeCanvas.leapCheckYear, getWidth() / 2, 2,
			Graphics.TOP | Graphics.HCENTER);
		g.setColor(0xffff87);

		// Each entry is "DDMM name"; the "0000" slots hold no date and are skipped.
		int y = lineHeight + 4;
		// more is recomputed on every paint, so keyPressed acts on what the last paint left off.
		more = false;
		for (int i = first; i < PrayerTimeCanvas.dinigunler.length; ++i) {
			String day = PrayerTimeCanvas.dinigunler[i];
			if (day.startsWith("0000")) {
				continue;
			}
			// This check comes after the skip, so undated slots never set more.
			if (y + lineHeight > getHeight()) {
				more = true;
				break;
			}
			// parseInt drops the day's leading zero. MM 01..12 indexes aylar 0..11, and the name
			// starts after the space at index 4.
			g.drawString(Integer.parseInt(day.substring(0, 2)) + " "
				+ PrayerTimeCanvas.aylar[Integer.parseInt(day.substring(2, 4)) - 1] + "  "
				+ day.substring(5), 4, y, Graphics.TOP | Graphics.LEFT);
			y += lineHeight;
		}
	}

	/**
	 * first never goes below 0 and only goes up while the last paint left an entry unshown; an
	 * undated slot at first is skipped by paint.
	 */
	protected void keyPressed(int keyCode) {

		int action = getGameAction(keyCode);
		if (action == UP && first > 0) {
			--first;
		}
		if (action == DOWN && more) {
			++first;
		}
		repaint();
	}
}
