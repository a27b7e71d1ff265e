/*
 * Supplies the channel count, channel width, per-channel samples and drawing offsets that the
 * measuring view reads.
 */
package com.c.c.measure;

public interface MeasureSource  {

	int getMeasureChannelsNum();//测量通道的个数

    int getMeasureSingleChannelWidth();//单通道宽度

    short getSample(int channel,int index);//获取测量需要的点

	int getmOffsetLeft();

	int getmOffsetY();

}
