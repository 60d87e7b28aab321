/*
 * Stand-in for the phone's media player (a device): only the two createPlayer forms that
 * CepVakitMidlet calls. It reads the sound but plays nothing. Tests and the README's start put it
 * before MicroEmulator on the classpath; it is not packed into the MIDlet JAR.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class Manager {

	private Manager() {
	}

	/** Reads the whole stream, as a device does; a missing resource (null) fails like one. */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) {
			throw new IOException("no media stream");
		}
		byte[] buffer = new byte[4096];
		while (stream.read(buffer) > 0) {
		}
		stream.close();
		return new DevicePlayer(type);
	}

	/** Opens the file a file:/// locator names; a missing file throws an IOException. */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		// The content type stays null here; a real Manager finds it from the locator.
		return createPlayer(new URL(locator).openStream(), null);
	}
}
