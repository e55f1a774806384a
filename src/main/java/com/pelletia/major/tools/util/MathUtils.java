/*
 * Random integers from one shared Random; randomRegion(3, 5) gives 3, 4 or 5.
 */
package com.pelletia.major.tools.util;

import java.util.Random;

public class MathUtils {
    private static final Random _random = new Random();

    //min 到 max 之间的随机数，包含两端
    public static int randomRegion(int min, int max)
    {
        return min + _random.nextInt(max - min + 1);
    }
}
