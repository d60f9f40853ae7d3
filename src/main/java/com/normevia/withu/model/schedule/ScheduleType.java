/*
 * Plain data holder for a schedule entry's type, title, description and time bucket.
 */
package com.normevia.withu.model.schedule;

public class ScheduleType {
	public int type;
	public String title;
	public String describe;
	public String time_bucket;
}
