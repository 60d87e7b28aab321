/*
 * Stand-in for the phone's media player (a device), with its VolumeControl: it keeps the player's
 * state, loop count, mute and level, and makes no sound.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class DevicePlayer implements Player, VolumeControl {

	private final String type;
	private int state = UNREALIZED, loopCount = 1, level = 100;
	private boolean muted;

	DevicePlayer(String type) {
		this.type = type;
	}

	private void check() {
		if (state == CLOSED) {
			throw new IllegalStateException("closed");
		}
	}

	public void realize() {
		check();
		state = Math.max(state, REALIZED);
	}

	public void prefetch() {
		realize();
		state = Math.max(state, PREFETCHED);
	}

	public void start() {
		prefetch();
		state = STARTED;
	}

	public void stop() {
		check();
		state = Math.min(state, PREFETCHED);
	}

	public void deallocate() {
		check();
		state = Math.min(state, REALIZED);
	}

	public void close() {
		state = CLOSED;
	}

	public int getState() {
		return state;
	}

	/**
	 * A count of 0 is accepted here, while MMAPI throws IllegalArgumentException for it.
	 */
	public void setLoopCount(int count) {
		check();
		loopCount = count;
	}

	public int getLoopCount() {
		return loopCount;
	}

	public String getContentType() {
		return type;
	}

	public Control getControl(String name) {
		check();
		return name.endsWith("VolumeControl") ? this : null;
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public long setMediaTime(long time) {
		return 0;
	}

	public long getMediaTime() {
		return 0;
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	/**
	 * Listeners are dropped and never called in this stub, unlike a real Player, which sends them
	 * events such as STARTED and END_OF_MEDIA.
	 */
	public void addPlayerListener(PlayerListener listener) {
	}

	public void removePlayerListener(PlayerListener listener) {
	}

	public void setMute(boolean mute) {
		muted = mute;
	}

	public boolean isMuted() {
		return muted;
	}

	public int setLevel(int newLevel) {
		level = Math.max(0, Math.min(100, newLevel));
		return level;
	}

	public int getLevel() {
		return level;
	}
}
