/*
 * Groups the chart's sample stores: an EcgSampleBuffer built for a lead mode, an EcgBufferGroup
 * built from a CollectorConfig, and a PackageResampler that reports to a listener. The public
 * setters create the group and the resampler, and the private helpers push samples or packets into
 * whichever store they target.
 */
package com.c.g.chart;

import com.dallatec.collector.CollectorConfig;

public final class EcgChannels {
    EcgSampleBuffer channel;
    PackageResampler auxChannel;
    EcgBufferGroup sampler;
    LeadUtils.EcgLeadMode waveType;

    private LeadUtils.EcgLeadMode getWaveType() {
        return this.waveType;
    }

    private void initChannels(LeadUtils.EcgLeadMode type, int width) {
        this.waveType = type;
        this.channel = new EcgSampleBuffer(type, width);
        StringBuilder builder = new StringBuilder("---initEcgChannels---");
        builder.append(" width:").append(width).append(",type:").append(type.name());
    }

    /**
     * Samples are dropped without error until initChannels has created the buffer.
     */
    private void pushChannel(short[] samples) {
        EcgSampleBuffer buffer = this.channel;
        if(buffer == null) {
            return;
        }

        buffer.pushSamples(samples);
    }

    private int lookupWidth() {
        LeadUtils.EcgLeadMode mode = this.waveType;
        if(mode == null) {
            return 0;
        } else {
            LeadUtils.EcgLeadMode lookup = null;
            return lookup.getLeadCount(mode);
        }
    }

    /**
     * setSampler must run first, since sampler is used here without a null check.
     */
    private void feedSampler(short[] samples) {
        this.sampler.push(samples);
    }

    private EcgSampleBuffer getChannel() {
        return this.channel;
    }

    /**
     * setAuxSource must run first, since auxChannel is used here without a null check.
     */
    private void feedAux(short[] packet) {
        this.auxChannel.pushPackage(packet);
    }

    private EcgBufferGroup getSampler() {
        return this.sampler;
    }

    /**
     * Safe to call before setSampler; it resets only a group that exists.
     */
    private void flushSampler() {
        if(this.sampler != null) {
            this.sampler.reset();
        }

    }

    public final void setSampler(CollectorConfig config) {
        this.sampler = new EcgBufferGroup(config);
    }

    public final void setAuxSource(PackageResampler.ResampleListener listener) {
        this.auxChannel = new PackageResampler(listener);
    }
}
