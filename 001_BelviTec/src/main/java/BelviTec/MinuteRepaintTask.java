package BelviTec;

import java.util.TimerTask;

/**
 * Timer task that triggers a repaint of the owning screen at most once per minute.
 */
class MinuteRepaintTask extends TimerTask {
    private final PrayerTimeCanvas owner;
    
    MinuteRepaintTask(PrayerTimeCanvas owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer's thread. The minute check lets the timer fire more often than once a
     * minute without repainting more often.
     */
    public void run() {
        // Repaint only when the minute has changed
        if (owner.lastRepaintMinute != (System.currentTimeMillis() / 60000)) {
            owner.lastRepaintMinute = System.currentTimeMillis() / 60000;
            // refresh is set before repaint() so that the paint it schedules already sees it.
            PrayerTimeCanvas.refresh = true;
            owner.repaint();
            // fullScreenState counts down once per minute and stops at zero.
            if (PrayerTimeCanvas.fullScreenState != 0) {
                PrayerTimeCanvas.fullScreenState--;
            }
        }
    }
}
