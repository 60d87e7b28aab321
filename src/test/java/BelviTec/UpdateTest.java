package BelviTec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Update hands the device the download address and ends the MIDlet (a JVM of its own). */
public class UpdateTest {

	@Test
	public void updateHandsOnTheAddressAndEnds() throws Exception {
		Phone.start();
		// The reference is kept to tell when the emulator has left this MIDlet.
		CepVakitMidlet midlet = CepVakitMidlet.instance;
		CepVakitMidlet.Update();
		Phone.await(() -> MIDletBridge.getCurrentMIDlet() != midlet && !Phone.messages.isEmpty());
		// The first message must end with the download address.
		assertTrue(Phone.messages.toString(), Phone.messages.get(0).endsWith(" http://wap.download.example/app/app.jad"));
	}
}
