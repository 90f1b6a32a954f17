package org.fourthline.cling.support.model;

/**
 * Stand-in for the Cling UPnP library's AV-transport position (org.fourthline.cling.support.model.PositionInfo):
 * the track's length and the played time, both "H:MM:SS", and the share played.
 */
public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    /** Played time as a whole percentage of the track's length; 0 when the length is unknown. */
    public int getElapsedPercent() {
        long duration = seconds(trackDuration);
        // Clamped at 100 here; Cling's getElapsedPercent does not clamp, so there a played time
        // past the length gives more.
        return duration <= 0 ? 0 : (int) Math.min(100, seconds(relTime) * 100 / duration);
    }

    private static long seconds(String time) {
        if (time == null) {
            return 0;
        }
        long total = 0;
        try {
            for (String part : time.split(":")) {
                total = total * 60 + (long) Double.parseDouble(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }

    @Override
    public String toString() {
        return "(PositionInfo) Track duration: " + trackDuration + " Relative time: " + relTime;
    }
}
