/*
 * Schedule entry that adds a day field to the inherited type, title, description and time bucket.
 */
package com.normevia.withu.model.schedule;

public class WeekSchedule extends ScheduleType {
	public int day;
}
