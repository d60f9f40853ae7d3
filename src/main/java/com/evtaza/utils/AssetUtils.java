/*
 * Reads a text file from the app's assets into one string, line by line, and returns null if
 * opening or reading fails.
 */
package com.evtaza.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils extends BaseUtils {

	public static String readAssetFile(Context context, String filename) {
		String result = "";
		InputStreamReader inputReader = null;
		try {
			// 可以通过这个构造函数指定读取的编码
			inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
			BufferedReader bufReader = new BufferedReader(inputReader);

			String line = "";

			while ((line = bufReader.readLine()) != null) {
				// Every line, the last one included, gets " \n" appended, so a file with lines "a"
				// and "b" becomes "a \nb \n" and an empty asset gives "".
				result += line + " \n";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			// Closing the InputStreamReader also closes the asset stream under it; the
			// BufferedReader wraps it and holds nothing else to release.
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
