/*
 * Counts taps or key presses up to a target count, repeated for a target number of rounds, and
 * draws the progress on a black canvas. When enabled, it plays a sound each time a round's count
 * is reached. Targets and progress are static fields shared with MainMenu. read() loads them from,
 * or saves them to, a single record in the "Ts" record store, depending on readMode, which callers
 * set just before each call. Exit, reset and hiding the canvas all save the current state.
 */
package BelviTec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public class TasbihCanvas extends Canvas implements CommandListener {

	Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);

	static RecordStore recordStore;
	/**
	 * This is one text line plus one pixel of spacing, and paint uses it to place the two lines
	 * around the centre.
	 */
	int lineHeight = font1.getHeight() + (1);

	private Command exitCommand, resetCommand;

	/**
	 * Chooses between load and save for the next read() call. read() clears it after loading, so
	 * any caller that wants to load must set it to true first.
	 */
	static boolean readMode;
	/**
	 * Within a round, count runs from 0 up to countTarget, and rounds runs from 1 to roundsTarget.
	 */
	static int countTarget, count, roundsTarget, rounds, soundOnTarget;

	public TasbihCanvas() {

		this.setCommandListener(this);

		readMode = true;
		read();

		addCommand(resetCommand = new Command("S\u0131f\u0131rla", Command.STOP, 1));
		addCommand(exitCommand = new Command("\u00c7\u0131k", Command.BACK, 0));

	}

	void init() {
	}

	void destroy() {
	}

	// loads the counters when readMode is set, otherwise saves them
	static void read() {

		try {

			recordStore = RecordStore.openRecordStore("Ts", true);

		} catch (Exception r) {
		}

		if (readMode) {

			try {
				// Record 1 holds five ints in the order countTarget, roundsTarget, count, rounds,
				// soundOnTarget. The save branch writes the same order, so the two must change
				// together. If the record is missing, the fields keep their values.
				byte[] bytes = recordStore.getRecord(1);
				DataInputStream is = new DataInputStream(
						new ByteArrayInputStream(bytes));
				countTarget = is.readInt();
				roundsTarget = is.readInt();
				count = is.readInt();
				rounds = is.readInt();
				soundOnTarget = is.readInt();

			} catch (Exception e) {
			}

			// On first run the static fields are still 0, so this installs the defaults: 33 counts
			// over 3 rounds, starting at 0 in round 1, with sound off.
			if (roundsTarget < 1) {
				roundsTarget = 3;
				countTarget = 33;
				rounds = 1;
				count = 0;
				soundOnTarget = 0;
			}
			readMode = false;

		}

		else {

			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream os = new DataOutputStream(baos);
				os.writeInt(countTarget);
				os.writeInt(roundsTarget);
				os.writeInt(count);
				os.writeInt(rounds);
				os.writeInt(soundOnTarget);
				byte[] bytes = baos.toByteArray();

				try {
					// When record 1 does not exist yet, setRecord throws InvalidRecordIDException
					// and the record is added instead. In a new store, that record gets ID 1.
					recordStore.setRecord(1, bytes, 0, bytes.length);
				} catch (InvalidRecordIDException r) {
					recordStore.addRecord(bytes, 0, bytes.length);
				} catch (Exception e) {
				}

			} catch (Exception e) {
			}

		}

		try {
			recordStore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public void commandAction(Command c, Displayable d) {

		if (c == exitCommand) {
			readMode = false;
			read();

			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
					CepVakitMidlet.mainMenu);

		}
		// Resetting restarts at count 0 in round 1 but keeps the targets. That state lets MainMenu
		// offer the target form again.
		if (c == resetCommand) {
			readMode = false;
			count = 0;
			rounds = 1;
			read();

			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
					CepVakitMidlet.mainMenu);

		}
	}

	protected void hideNotify() {

		readMode = false;
		read();
		CepVakitMidlet.instance.resumeToMainScreen = true;
	}

	protected void showNotify() {

		CepVakitMidlet.instance.resumeToMainScreen = false;

	}

	public void paint(Graphics g) {

		g.setColor(0x000000);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		g.setColor(0x9696ff);
		g.setFont(font1);
		// The round line sits one line above the centre and the count two lines below it, for
		// example "- 2 / 3 -" over "15 / 33".
		g.drawString("- " + rounds + " / " + roundsTarget + " -", this
				.getWidth() / 2, this.getHeight() / 2 - lineHeight,
				Graphics.BASELINE | Graphics.HCENTER);
		g.setColor(0xffff87);

		g.drawString("" + count + " / " + countTarget, this.getWidth() / 2,
				this.getHeight() / 2 + 2 * lineHeight, Graphics.BASELINE
						| Graphics.HCENTER);

	}

	public void pointerPressed(int x, int y) {

		// Any touch counts up. Once count reaches countTarget and rounds are left, the next tap
		// starts a new round at count 1: 33 of 33 in round 1 becomes 1 in round 2. When the last
		// round is full, taps change nothing.
		if (count < countTarget) {
			count = count + 1;

			this.repaint();

		} else {

			if (rounds < roundsTarget) {
				rounds = rounds + 1;
				count = 1;

				this.repaint();
			} else {
				return;
			}
		}
		// The sound plays on the press that brings count to the target, provided soundOnTarget is
		// 1.
		if (countTarget == count) {

			if (soundOnTarget == 1) {
				AlertType.CONFIRMATION.playSound(Display
						.getDisplay(CepVakitMidlet.instance));
			}
		}

	}

	public void keyPressed(int keyCode) {

		// these keys step the counter back by one, not below 0: the count-up below adds one back
		if (keyCode == -2) {
			if (count > 1) {
				count = count - 2;

			} else {
				count = -1;
			}
		}
		if (keyCode == -8) {
			if (count > 1) {
				count = count - 2;

			} else {
				count = -1;
			}
		}

		if (keyCode == 8) {
			if (count > 1) {
				count = count - 2;

			} else {
				count = -1;
			}
		}

		// Every key reaches this shared count-up. After a step-back key, count 5 goes to 3 and
		// then ends at 4, and count 1 goes to -1 and ends at 0.
		if (count < countTarget) {
			count = count + 1;

			this.repaint();

		} else {

			if (rounds < roundsTarget) {
				rounds = rounds + 1;
				count = 1;

				this.repaint();
			} else {
				return;
			}
		}

		if (countTarget == count) {

			if (soundOnTarget == 1) {
				AlertType.CONFIRMATION.playSound(Display
						.getDisplay(CepVakitMidlet.instance));
			}
		}

	}

}
