package com.normevia.withu.core.common;

/**
 * Base of the assistant's helpers (voiceassist.WeatherUpdater); it holds nothing of its own.
 */
public class BaseHelper {
}
