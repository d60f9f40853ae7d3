/*
 * A LaunchableInfo subtype that adds no members of its own.
 */
package com.normevia.launcher.model;

public class SilenceLaunchableInfo extends LaunchableInfo {
}
