/*
 * Static helpers for object arrays: an emptiness test, picking a random element, and conversion to
 * lists, where toArrayList builds on asList.
 */
package com.evtaza.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
  public static boolean isEmpty(Object[] arr) {
    return arr == null || arr.length < 1;
  }
	/**
	 * 随机数组中的一个元素
	 * 
	 * @param array
	 * @return
	 */
	public static <T> T getRandomElement(T[] array) {
		int rndIndex = RandomUtils.randomInt(0, array.length - 1);
		return array[rndIndex];
	}

	public static List asList(Object[] arr) {
		return Arrays.asList(arr);
	}

	/**
	 * Object[] 转 ArrayList<Object>
	 * @param arr
	 * @return
	 */
	public static <T> ArrayList<T> toArrayList(Object[] arr) {
		List list = asList(arr);
		ArrayList<T> arrayList = new ArrayList<T>();
		// Copying the fixed-size asList view into a new ArrayList is what lets the caller add to
		// or remove from the result.
		arrayList.addAll(list);
		return arrayList;
	}
}
