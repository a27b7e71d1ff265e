/*
 * Holds the sampling parameters from which uvPerBit is derived, and turns a gain into the vertical
 * scale that ChartRenderer uses.
 */
package com.brivelio.render;

public final class RenderConfig {
	public int speed=3;
	public int offset=0;
	public int maxBit=4096;
	public int bitRate=200;
	public int range=200;
	
	/**
	 * Field initializers run in declaration order, so this sees the defaults: 3 000 000 / 4096 /
	 * 200 ≈ 3.662. Assigning the public fields later does not recompute it; only init does.
	 */
	public float uvPerBit=calcUvPerBit();
   	private float calcUvPerBit(){
    	// The integer product stays within int range only while speed is at most 2147.
    	return (float) (speed * 1000 * 1000) /maxBit /bitRate;
    }
	private void init(int rangeUv){
		speed=3;
		maxBit=4096;
		offset=2048;
		bitRate=200;
		range=rangeUv;
    	  uvPerBit = calcUvPerBit();
    	  this.getClass().getSimpleName();
    	  new StringBuilder("set---  uvPerBit=").append(uvPerBit).append(",maxBit=").append(maxBit);
	}
	
	private int getSpeed(){
		return speed;
	}
	private int getRange(){
		return range;
	}
	private int getMaxBit(){
		return maxBit;
	}
	private int getBitRate(){
		return bitRate;
	}
	private int getOffset(){
		return offset;
	}

    /**
     * For example, uvPerBit 3.662 and gain 10 give 0.0366.
     */
    public float toUv(final float gain) {
        return uvPerBit / 1000.0f * gain;
    }
}
