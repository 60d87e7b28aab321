/*
 * Timer callback that repaints the shared canvas, with the static refresh flag set, only when the
 * whole-minute count since the epoch has changed since the last repaint.
 */
package BelviTec;

import java.util.TimerTask;

/** Repaints the clock when the minute changes. */
class MinuteTask extends TimerTask {
    private final PrayerTimeCanvas clockCanvas;

    MinuteTask(PrayerTimeCanvas clockCanvas) {
	    this.clockCanvas = clockCanvas;
    }

    public void run() {
    
    		// Dividing milliseconds by 60000 gives whole minutes, so 125000 ms and 179999 ms both
    		// give 2, and the canvas repaints at most once per minute.
    		if(clockCanvas.lastRepaintMinute != System.currentTimeMillis()/60000) {
    			clockCanvas.lastRepaintMinute = System.currentTimeMillis()/60000;
    			PrayerTimeCanvas.refresh=true;
    			clockCanvas.repaint();
    		}
    }
}
