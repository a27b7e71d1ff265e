/*
 * Holds one phone model's audio link settings. All six fields are final and set once by the
 * constructor, pairing a model and brand with the inverse and polarity flags that AudioSettings
 * also carries, plus waste and dutyCycle.
 */
package com.dalravik.buffer;

/** Audio link settings known to work on one phone model. */
public final class DeviceProfile {
    public final String model;
    public final String brand;
    public final boolean inverse;
    public final boolean polarity;
    public final boolean waste;
    public final int dutyCycle;

    public DeviceProfile(String model, String brand, boolean inverse, boolean polarity, boolean waste, int dutyCycle) {
        this.model = model;
        this.brand = brand;
        this.inverse = inverse;
        this.polarity = polarity;
        this.waste = waste;
        this.dutyCycle = dutyCycle;
    }
}
