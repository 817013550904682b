/*
 * Shifts media timestamps onto a shared timeline by adding an offset that is fixed on the first
 * adjusted sample after construction or reset. Every public method is synchronized on the
 * instance, and notifyAll wakes threads waiting on it once the offset is set. unwrapTimestamp
 * first resolves 33-bit 90 kHz wraparound against the last raw time, then calls adjustTimestamp.
 */
package media.timestamp;

import java.util.Objects;

public final class TimestampAdjuster {
    public long lastSample;
    public long timestampOffsetUs;
    public long lastUsWithOffset;
    public final ThreadLocal<Long> threadLocalLastAdjustedTimestampUs = new ThreadLocal<>();

    public TimestampAdjuster(long firstSampleTimestamp) {
        reset(firstSampleTimestamp);
    }

    // -9223372036854775807L marks an unset timestamp.
    public synchronized long adjustTimestamp(long timeUs) {
        long startUs;
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.timestampOffsetUs == -9223372036854775807L) {
            // 9223372036854775806L means the start time is taken from the current thread.
            if (this.lastSample == 9223372036854775806L) {
                // Throws NullPointerException if the calling thread has not set this thread-local
                // value.
                startUs = Objects.requireNonNull(this.threadLocalLastAdjustedTimestampUs.get());
            } else {
                startUs = this.lastSample;
            }
            // Example: lastSample 1,000,000 and a first timeUs of 400,000 give an offset of
            // 600,000, so a later 500,000 maps to 1,100,000.
            this.timestampOffsetUs = startUs - timeUs;
            notifyAll();
        }
        // Stores the raw time before the offset, which unwrapTimestamp uses as its reference.
        this.lastUsWithOffset = timeUs;
        return timeUs + this.timestampOffsetUs;
    }

    public synchronized long getTimestampOffsetUs() {
        return this.timestampOffsetUs;
    }

    public synchronized void reset(long firstSampleTimestamp) {
        this.lastSample = firstSampleTimestamp;
        // Long.MAX_VALUE fixes the offset at zero, so timestamps pass through unchanged.
        this.timestampOffsetUs = firstSampleTimestamp == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastUsWithOffset = -9223372036854775807L;
    }

    // Converts a 33-bit 90 kHz timestamp to microseconds, picking the wraparound closest to the last one seen.
    public synchronized long unwrapTimestamp(long ptsTimestamp) {
        if (ptsTimestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.lastUsWithOffset != -9223372036854775807L) {
            long lastPts = (this.lastUsWithOffset * 90000) / 1000000;
            long closestRollover = ((4294967296L + lastPts) / 8589934592L) - 1;
            long previousRolloverTimestamp = (closestRollover * 8589934592L) + ptsTimestamp;
            long rolloverTimestamp = ptsTimestamp + ((closestRollover + 1) * 8589934592L);
            // Example: lastPts 8,589,934,000 and pts 100 give closestRollover 0, and the rollover
            // candidate 8,589,934,692 is chosen because it is 692 away.
            ptsTimestamp = Math.abs(previousRolloverTimestamp - lastPts) < Math.abs(rolloverTimestamp - lastPts) ? previousRolloverTimestamp : rolloverTimestamp;
        }
        return adjustTimestamp((ptsTimestamp * 1000000) / 90000);
    }

    public synchronized long getLastSampleTimestamp() {
        // Both special start values report as unset.
        return (this.lastSample == Long.MAX_VALUE || this.lastSample == 9223372036854775806L) ? -9223372036854775807L : this.lastSample;
    }
}
