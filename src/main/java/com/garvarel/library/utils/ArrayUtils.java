package com.garvarel.library.utils;

import java.util.List;

/**
 * 功能：数组与列表
 */
public class ArrayUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 原地倒序
     */
    public static void reversal(int[] array) {
        // A null array throws. An empty one is left unchanged. With an odd length the middle
        // element stays put, for example {1,2,3} becomes {3,2,1}.
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            int temp = array[i];
            array[i] = array[j];
            array[j] = temp;
        }
    }
}
