/*
 * Feeds ECG and accelerometer samples to a native-backed EcgAnalyzer and passes the results on to
 * a ResultListener. In processEcg, each ECG sample goes through the analyzer's native beat
 * detection and atrial fibrillation step. On a beat it calls the analyzer's listener, set to this
 * object, whose onEcgResult builds an EcgResult and forwards it. Accelerometer samples go through
 * filterAcc (optional smoothing plus calibration) to feedAcc, whose result array reaches
 * onAccResult and then onAccData. init swaps in a fresh analyzer and reapplies the stored sample
 * rates.
 */
package com.dallatec.process;

import com.dallatec.collector.CollectorConfig;
import com.c.g.chart.EcgResult;
import com.calnenex.motion.SampleFilter;
import com.calnenex.motion.WrappedSampleFilter;
import com.calnenex.process.AnalyzerListener;
import com.calnenex.process.EcgAnalyzer;
import test.com.EcgProcessor;
import test.com.QrsDetector;

public final class SignalProcessor implements AnalyzerListener {
	/**
	 * A segment can be null when the beat array carries no positive RR value.
	 */
	public interface ResultListener {
		void onSegmentResult(EcgResult error, int[] mFrameEnd);
		void onAccData(double[] v);
	}
	public ResultListener listener;
    public WrappedSampleFilter accFilter = new WrappedSampleFilter();
	public EcgAnalyzer processor = new EcgAnalyzer();
	private boolean accSampleReady = false;
	public boolean rawMode = false;
	public boolean filterEnabled = false;
	/**
	 * These values reach the analyzer only when setAccSampleRate accepts 25 or 50, so changes need
	 * a later setAccSampleRate or init call.
	 */
	private int maxHr = 175;
	private int minHr = 60;
	private int baseHr = 60;
	private int sampleRate = 200;
	private int accSampleRate = 50;
	public double totalTime = 0.0D;
	public double totalDistance = 0.0D;
	public double totalEnergy = 0.0D;
	/**
	 * Counts ECG samples since construction or resetAll and serves as the position of each beat.
	 */
	public long sampleCount = 0L;
	private QrsDetector filter = new QrsDetector();

	/**
	 * setAccSampleRate(0) starts with acceleration processing off; exceptions are printed, not
	 * thrown.
	 */
	public SignalProcessor() {
		this.processor.listener = this;
		this.filter.reset();
		try {
			setSampleRate(200);
			setAccSampleRate(0);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * For example, 12000 samples at 200 Hz give 12000 / 200 / 60 = 1 minute.
	 */
	private double samplesToMinutes(double samples) {
		return samples * 1.0D / this.sampleRate / 60.0D;
	}

	private int removeBaseline(int sample, int[] output) {
		return this.processor.processor.deletBastline(this.processor.nativePointer, sample, output);
	}

	/**
	 * The beat array holds heart rate, RR in samples, delay, peak, width, a parameter and the type
	 * at indices 0 to 6; the method returns null unless the RR value is positive.
	 */
	private EcgResult buildSegment(int[] beat, long position) {
		int heartRate = beat[0];
		int rrSamples = beat[1];
		int delay = beat[2];
		int peakValue = beat[3];
		int width = beat[4];
		int beatType = beat[6];
		int beatParam = beat[5];
		EcgResult result = null;
		if (rrSamples > 0) {
			// Writes RR back into beat[1] in milliseconds, e.g. 160 samples at 200 Hz gives 160 *
			// 5.0 = 800, while the segment keeps the sample count.
			int rrMillis = (int) (rrSamples * (1000.0F / this.sampleRate));
			beat[1] = rrMillis;
			float interval = CollectorConfig.getShared().interval;
			// The segment starts delay samples before the current position.
			result = new EcgResult(position - delay, this.sampleCount, (short) heartRate, (short) rrSamples,
					(short) beatParam, (short) beatType);
			// The QrsDetector gets the peak scaled by interval / 1000 and the RR value; its isLow
			// and isT flags are copied into the result.
			this.filter.update(peakValue * interval / 1000.0F, (short) rrSamples);
			boolean isT = this.filter.isT;
			result.ready = this.filter.isLow;
			result.hasData = isT;
			// Only slots 1, 2, 3, 6, 21 and 24 are set; the rest stay zero.
			short[] values = new short[25];
			values[6] = ((short) peakValue);
			values[21] = ((short) width);
			values[2] = ((short) rrSamples);
			values[1] = ((short) heartRate);
			values[3] = ((short) beatParam);
			values[24] = ((short) beatType);
			result.attachSamples(values);
			result.duration = delay;
			EcgProcessor.applyScaling(result, interval, this.sampleRate);
		}
		return result;
	}

	// 偏移 512 后取低 10 位
	public static short wrapCircular(short value) {
		return (short) (0x3FF & (value + 512));
	}

	private void setThresholds(int maxHr, int minHr, int baseHr) {
		this.maxHr = maxHr;
		this.minHr = minHr;
		this.baseHr = baseHr;
	}

	private void setListener(ResultListener listener) {
		this.listener = listener;
	}

	private int getVersion() {
		return this.processor.getVersion();
	}

	private void processEcg(short sample) {
		EcgAnalyzer processor = this.processor;
		if (processor.processor != null) {
			int detected = 0;
			int[] beat = new int[7];
			int[] ecgExtra = new int[3];
			processor.processor.ecgProcessing(processor.nativePointer, sample, beat, ecgExtra);
			// Marks a beat when the native step reports a positive RR value.
			if (beat[1] > 0)
				detected = 1;
			int afValue = 0;
			if (beat[1] > 0)
				afValue = beat[5];
			// Runs on every sample and gets the beat flag, plus beat[5] only on beats.
			afValue = processor.processor.atrialFibrillation(processor.nativePointer, sample, detected, afValue);
			if (beat[1] > 0) {
				processor.lastHeartRate = beat[0];
				processor.heartRate = beat[0];
				beat[0] = processor.heartRate;
				int arrhythmia = 0;
				int[] afInfo = new int[3];
				// A result of 4 or more gives type 1 with the level in afInfo[1], and 2 gives type
				// 2; both flag an arrhythmia. A result of 3 gives type 3 without a flag, and 0 or
				// 1 leaves afInfo all zero.
				if (afValue >= 4) {
					afInfo[0] = 1;
					arrhythmia = 1;
					int level = afValue;
					afInfo[1] = level;
				} else {
					if (afValue == 2) {
						afInfo[0] = 2;
						arrhythmia = 1;
					}
					if (afValue == 3) {
						afInfo[0] = 3;
					}
				}
				// Flagged beats get type 12, which buildSegment passes on as the beat type.
				if (arrhythmia != 0)
					beat[6] = 12;
				if (processor.listener != null)
					processor.listener.onEcgResult(beat, afInfo);
			}
		}
		// Both counters advance even without a native processor, so beat positions track every
		// sample.
		processor.ecgSampleCount += 1L;
		sampleCount += 1L;
	}

	private void notifyAcc(double[] v) {
		ResultListener l = this.listener;
		if (l != null)
			l.onAccData(v);
	}

	/**
	 * Calibration runs even in rawMode. The returned values are wrapped to 0 to 1023, while
	 * feedAcc gets the unwrapped values: filtered in rawMode, calibrated otherwise.
	 */
	private short[] filterAcc(short x, short y, short z) {
		if(this.filterEnabled){
			accFilter.update(x, y, z);
			x=this.accFilter.values[0];
			y=this.accFilter.values[1];
			z=this.accFilter.values[2];
		}
		short[] calibrated = com.calnenex.motion.AccConverter.getInstance().convert(x, y, z);
		short[] wrapped = new short[3];

		if (this.rawMode) {
			wrapped[0] = wrapCircular(x);
			wrapped[1] = wrapCircular(y);
			wrapped[2] = wrapCircular(z);
		}
		else {
			wrapped[0] = wrapCircular(calibrated[0]);
			wrapped[1] = wrapCircular(calibrated[1]);
			wrapped[2] = wrapCircular(calibrated[2]);

			x=calibrated[0];
			y=calibrated[1];
			z=calibrated[2];
		}
		feedAcc(x,y,z);
		return wrapped;
	}

	private void resetState() {
		this.processor.release();
	}

	/**
	 * The value is stored on the current analyzer only; init replaces that analyzer, and this
	 * class does not carry the value over.
	 */
	public final void setMode(int sensitivity) {
		this.processor.sensitivity = sensitivity;
	}

	/**
	 * Releases the analyzer without replacing it and clears the counters and the smoothing filter
	 * state.
	 */
	private void resetAll() {
		this.processor.release();
		this.sampleCount = 0L;
		this.totalTime = 0.0D;
		this.totalDistance = 0.0D;
		this.totalEnergy = 0.0D;
		SampleFilter sampleFilter = this.accFilter;
		sampleFilter.xFilter.reset();
		sampleFilter.yFilter.reset();
		sampleFilter.zFilter.reset();
		for (int i = 0;; i++) {
			if (i >= sampleFilter.values.length)
				return;
			sampleFilter.values[i] = 0;
		}
	}

	/**
	 * Reads the version from a temporary analyzer that is released at once, giving "so:" followed
	 * by the version.
	 */
	private static String getSoVersion() {
		StringBuffer buffer = new StringBuffer().append("so:");
		EcgAnalyzer analyzer = new EcgAnalyzer();
		buffer = buffer.append("" + analyzer.getVersion());
		analyzer.release();
		return buffer.toString();
	}

	private int getVersionCode() {
		return this.processor.getVersion();
	}

	private void resetTime() {
		this.totalTime = 0.0D;
	}

	@Override
	public final void onEcgResult(int[] beat, int[] frameEnd) {
		//frameEnd记录心律失常的信息
		ResultListener resultListener = this.listener;
		long position = sampleCount;
		EcgResult segment = buildSegment(beat, position);
		if (resultListener != null)
			resultListener.onSegmentResult(segment,frameEnd);
	}

	/**
	 * Releases the old analyzer before replacing it, then reapplies the stored rates; a stored
	 * acceleration rate of 0 keeps acceleration off.
	 */
	public final void init() {
		this.processor.release();
		this.processor = new EcgAnalyzer();
		this.processor.listener = this;
		this.filter.reset();
		try {
			setSampleRate(this.sampleRate);
			setAccSampleRate(this.accSampleRate);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Any rate other than 200 or 500 is silently ignored and the previous rate stays.
	 */
	public final void setSampleRate(int rate) throws Exception {
		if ((rate != 200) && (rate != 500))
			return;
		this.sampleRate = rate;
		this.processor.setEcgRate(rate);
	}

	/**
	 * @param accSampleRate
	 *            0、1或5 关闭加速度处理,25或50 按该采样率开启.
	 */
	public final void setAccSampleRate(int accSampleRate) throws Exception {
		//accSampleRate 加速度的采样率
		if((accSampleRate==0)||(accSampleRate==1)||(accSampleRate==5)){
			this.accSampleReady = false;
			this.accSampleRate = 0;
			return;
		}else{
			// An unsupported value throws before any state changes.
			if((accSampleRate!=25)&&(accSampleRate!=50)){
				throw new Exception("accSampleSetError  unknow param accSample=" + accSampleRate);
			}
			this.accSampleRate = accSampleRate;
			this.accSampleReady = true;
			// Passes the heart rate thresholds before the rate.
			this.processor.setAccelParams(this.maxHr, this.minHr, this.baseHr);
			this.processor.setAccelRate(accSampleRate);
		}
	}

	/**
	 * result[0] becomes motionHeartRate, and the whole six-value array goes to the analyzer's
	 * listener; accSampleCount grows on every call.
	 */
	public final void feedAcc(short x,short y,short z) {
		EcgAnalyzer processor = this.processor;
		if (processor.processor != null) {
			double[] result = new double[6];
			processor.processor.accProcessing(processor.nativePointer, x, y, z, result);
			processor.motionHeartRate = (int)result[0];
			if (processor.listener != null) {
				processor.listener.onAccResult(result);
			}
		}
		processor.accSampleCount += 1L;
	}
	/**
	 * 加速度数据回调
	 */
	@Override
	public final void onAccResult(double[] v) {
		ResultListener l = this.listener;
		if (l != null)
			l.onAccData(v);
	}
}
