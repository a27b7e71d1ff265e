/*
 * Turns a snapshot of the live multi-lead buffer into a trace sized in screen pixels. The
 * constructor copies and compacts the group, and initialize pushes every stored frame, oldest
 * first, into a new PackageResampler. The resampler hands reduced frames back through onDataReady
 * into channelSet and asks this holder for the lead count, packages per pixel and sample rate.
 * channelSet holds pixelCount samples per lead.
 */
package com.c.g.chart;

import com.dallatec.collector.CollectorConfig;

/**
 * Feeds every package of a compacted group copy through PackageResampler, which returns values via
 * onDataReady into channelSet.
 */
public final class EcgDataHolder implements PackageResampler.ResampleListener {

  PackageResampler updater;
  Refreshable listener;
  EcgSampleBuffer channelSet;
  private EcgDataSource2 source;
  private EcgBufferGroup dataBuffer;
  boolean loaded;
  private int ecgCount;
  int pendingCount = 0;
  int pixelCount;

  public EcgDataHolder(EcgSampleBuffer channels, EcgBufferGroup data,
                       EcgDataSource2 dataSource) {
    // The live group is locked while it is copied, and only the copy is compacted, so the live
    // buffers keep their full size.
    synchronized (data) {
      System.currentTimeMillis();
      source = dataSource;
      // Compacting after copying leaves frame 0 as the oldest sample in every lead, so
      // readWindow(0) up to capacity-1 walks forward in time.
      dataBuffer = data.copy();
      dataBuffer.compact();
      System.currentTimeMillis();
      // The lead count comes from the channels passed in; the copied group should hold the same
      // number of leads.
      ecgCount = channels.channels.length;
    }
    initialize();
  }

  private void setListener(Refreshable mListener) {
    listener = mListener;
  }

  private void reinitialize() {
    initialize();
  }

  final void initialize() {
    updater = new PackageResampler(this);
    // Pixels = stored samples / packages per pixel, truncated. For example, 7500 samples at 2.5
    // packages per pixel gives 3000.
    pixelCount = (int) (dataBuffer.getCapacity() / source.getOnePixelPackageNum());
    channelSet = new EcgSampleBuffer(source.getmCollector().ecgType, pixelCount);
    short[] values;
    // The field is read after compact, so it matches the trimmed length, not fullCapacity.
    int capacity = dataBuffer.capacity;
    for (int i = 0; i < capacity; i++) {
      values = dataBuffer.readWindow(i);
      // Frames go in one at a time; any output reaches channelSet through onDataReady during these
      // calls.
      updater.pushPackage(values);
    }
    EcgSampleBuffer buffer = channelSet;
    int length = buffer.channels.length;
    // Channels are rebuilt with the SampleHistory copy constructor, and the capacity is taken from
    // channel 0.
    SampleHistory[] newChannels = new SampleHistory[length];
    for (int i = 0; i < length; i++) {
      SampleHistory old = buffer.channels[i];
      newChannels[i] = new SampleHistory(old);
    }
    buffer.channels = newChannels;
    buffer.capacity = newChannels[0].capacity;
  }

  @Override
  public final void onDataReady(short[] values) {
    channelSet.pushSamples(values);
  }

  private static void doNothing() {}

  public final void refreshListener() {
    // listener is used only when pendingCount is above zero, so it must be set before that can
    // happen.
    boolean didRefresh = pendingCount > 0;
    if (didRefresh)
    listener.refresh();
  }

  private boolean hasPending() {
    return pendingCount > 0;
  }

  private int getPixelCount() {
    return pixelCount;
  }

  private int getCapacity() {
    return channelSet.capacity;
  }

  @Override
  public final int getEcgNum() {
    return ecgCount;
  }

  @Override
  public final float getOnePixelPackageNum() {
    return source.getOnePixelPackageNum();
  }

  @Override
  public final float getmEcgSamplingFrequency() {
    // The sample rate comes from the shared configuration, not from the source's collector.
    return CollectorConfig.getShared().sampleRate;
  }

  private SampleHistory[] getChannels() {
    return channelSet.channels;
  }

  private EcgSampleBuffer getChannelSet() {
    return channelSet;
  }

  public interface EcgDataSource2 {

    CollectorConfig getmCollector();

    float getOnePixelPackageNum();
  }
}
