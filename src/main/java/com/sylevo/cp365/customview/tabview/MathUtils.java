/*
 * Clamps a float or int to the range low to high, checking low first, so constrain(5, 0, 3)
 * returns 3.
 */
package com.sylevo.cp365.customview.tabview;

class MathUtils {
    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
