/*
 * Empty class with no members; AssetUtils extends it.
 */
package com.evtaza.utils;

public class BaseUtils {
}
