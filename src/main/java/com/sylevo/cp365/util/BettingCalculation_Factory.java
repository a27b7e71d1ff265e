/*
 * Supplies BettingCalculation objects to Dagger: create() hands back one shared factory, and each
 * get() call on it builds a new BettingCalculation.
 */
package com.sylevo.cp365.util;

import dagger.internal.Factory;

public final class BettingCalculation_Factory implements Factory<BettingCalculation> {
    private static final BettingCalculation_Factory INSTANCE = new BettingCalculation_Factory();

    @Override
    public BettingCalculation get() {
        return new BettingCalculation();
    }

    public static BettingCalculation_Factory create() {
        return INSTANCE;
    }
}
