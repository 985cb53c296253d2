package com.welsara.rfda.showstrategy;

import java.util.Random;

/**
 * Shows with a chance of 1 in n.
 */
public class RandomShow implements DAshowStrategy {
    private final int n;
    private final Random random = new Random();

    public RandomShow(int n) {
        this.n = n;
    }

    @Override
    public boolean getIsShow() {
        return random.nextInt(n) == 0;
    }
}
