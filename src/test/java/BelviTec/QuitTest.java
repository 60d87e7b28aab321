package BelviTec;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Menü → Çıkış ends the MIDlet (a JVM of its own: nothing runs after it). */
public class QuitTest {

	@Test
	public void quitEndsTheMidlet() throws Exception {
		Phone.start();
		// The reference is kept because the instance field is cleared on quitting.
		CepVakitMidlet midlet = CepVakitMidlet.instance;
		Phone.select(CepVakitMidlet.mainMenu, 0);
		// The field is cleared at once, but the emulator switches back later, hence the wait.
		assertNull(CepVakitMidlet.instance);
		// MicroEmulator goes back to its own launcher.
		Phone.await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
