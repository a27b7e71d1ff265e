package com.calnenex.process;

/**
 * Receives the native analyser's beat result (heart rate, RR, class; rhythm) and motion result.
 */
public interface AnalyzerListener {
    void onEcgResult(int[] beat, int[] rhythm);

    void onAccResult(double[] motion);
}
