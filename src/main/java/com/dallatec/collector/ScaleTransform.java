/*
 * Abstract holder of three per-axis step factors that subclasses assign and final getters expose.
 * Private helpers multiply or divide a value by stepX or stepY, and under float rules a division
 * by a zero step yields infinity or NaN.
 */
package com.dallatec.collector;

public abstract class ScaleTransform {

	protected float stepX;
	protected float stepY;

	private float divideByX(float input) {
		return input / this.stepX;
	}

	private static float divide(float dividend, float divisor) {
		return dividend / divisor;
	}

	private float divideByY(float input) {
		return input / this.stepY;
	}

	private static float multiplyValues(float a, float b) {
		float product = 1.0f * a;
		return product * b;
	}

	private float multiplyByY(float input) {
		return input * this.stepY;
	}

	private static float multiplyPair(float left, float right) {
		return left * right;
	}

	private float multiplyByX(float input) {
		return input * this.stepX;
	}

	protected float stepZ;

	public final float getStepZ() {
		return this.stepZ;
	}

	public final float getStepX() {
		return this.stepX;
	}

	public final float getStepY() {
		return this.stepY;
	}

}
