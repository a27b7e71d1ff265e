package com.calnenex.ecg.playback;

/**
 * The playback ticker's periodic task: each run dispatches the ECG and ACC
 * sample packets due since the last run to the {@link SampleListener}, then
 * adds the dispatched counts to the session's meters.
 */
final class SampleDispatcher implements Runnable {

    final PlaybackController owner;

    SampleDispatcher(final PlaybackController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final EcgRecord record = this.owner.record;
        if (record != null) {
            int i;

            // Packets due since the last run, each packet counting as one sample: at 200 Hz and
            // the default 20 ms tick this is about 4 per run.
            int ecgRate = this.owner.ecgLimiter.elapsedSamples(record.ecgRate);
            short[] ecgSource;
            for ( i = 0; i < ecgRate; i++) {

                // next ECG packet, wrapping around at the end of the list
                ecgSource = null;
                if (!record.ecgPackets.isEmpty()) {
                    int length = record.ecgPackets.size();
                    if (record.ecgIndex >= length) {
                        record.ecgIndex = 0;
                    }
                    ecgSource = (short[]) record.ecgPackets.get(record.ecgIndex);
                    record.ecgIndex += 1;
                }

                // Read for every packet so a stop() during a run ends delivery at once.
                SampleListener li = this.owner.listener;
                if (li != null && ecgSource != null) {
                    li.onShortArray(ecgSource);
                }
            }
            // Adds the due count even when nothing was delivered because the list was empty or no
            // listener was set.
            this.owner.ecgMeter.addCount(ecgRate);

            short[] accSource;
            // accRate is 0 without an ACC channel, so this loop then does nothing.
            int accRate = this.owner.accLimiter.elapsedSamples(record.accRate);
            for ( i = 0; i < accRate; i++) {
                // next ACC packet, wrapping around at the end of the list
                accSource = null;
                if (!record.accPackets.isEmpty()) {
                    int length = record.accPackets.size();
                    if (record.accIndex >= length) {
                        record.accIndex = 0;
                    }
                    accSource = (short[]) record.accPackets.get(record.accIndex);
                    record.accIndex += 1;
                }

                SampleListener li = this.owner.listener;
                if (li != null && accSource != null) {
                    // Each ACC packet must hold at least three values.
                    li.onShorts(accSource[0], accSource[1], accSource[2]);
                }
            }
            this.owner.accMeter.addCount(accRate);

        }
    }
}
