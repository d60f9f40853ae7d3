package com.evtaza.utils;

import android.annotation.SuppressLint;

import com.evtaza.utils.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * SimpleDateFormat日期格式：
 * 标识字母（区分大小写） 含义 表现 
 * G 标志 Era Text AD 
 * y 年 Year Year 1996; 96 
 * M 年中的月份 Month in Year July; Jul; 07 
 * w 年中的周数 Week in Year Number 27 
 * W 月中的周数 Week in Month Number 2 
 * D 年中的天数 Day in Year Number 189 
 * d 月中的天数 Day in Month Number 10 
 * F 月中的星期 Day of Week in Month Number 2 
 * E 星期中的天数 Day in Week Text Tuesday; Tue 
 * a Am/pm 标记 Pm/am Marker Text PM 
 * H 一天中的小时数（0-23） Hour in Day 
 * Number 0 
 * k 一天中的小时数（1-24） Hour in Day 
 * Number 24 
 * K Am/pm 中的小时数 Hour in 
 * Am/pm Number 0 
 * h Am/pm 中的小时数（1-12） Hour in Am/pm Number 12 
 * m 小时中的分钟数 Minute in Hour Number 30 
 * s 分钟中的秒数 Second in Minute Number 55 
 * S 毫秒数 Millisecond Number 978 
 * z 时区 Time Zone General 
 * time zone Pacific Standard 
 * Time; PST; GMT-08:00 
 * Z 时区 Time Zone RFC 822 
 * time zone -0800
 * 
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	// 2012-03-12 12:12:11
	public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	public static String dateFormat = "yyyy-MM-dd";
	public static String monthDayFormat = "MM-dd";
	public static String monthDayTimeFormat = "MM-dd HH:mm";
	public static String yearMinuteFormat = "yyyy-MM-dd HH:mm";
	
  // Mon May 06 17:37:13 +0000 2013
	public static String defaultDateFormat = "EEE MMM d HH:mm:ss Z yyyy";
	public static String timeFormat = "HH:mm";
	public static String weekdayShortFormat = "EEE";
	public static String weekdayFullFormat = "EEEE";

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * The cast gives values in [min, max); draws equal to min are retried, so the result lies
	 * strictly between. The bounds must differ by more than 1.
	 */
	private static long randomBetween(long min, long max) {
		long rnd = (long) (Math.random() * (max - min)) + min;
		if(rnd == min || rnd == max){
			return randomBetween(min, max);
		}
		return rnd;
	}
	/**
	 * 
	 * @param timestamp
	 *          时间
	 * @param formatIn
	 *          传入的格式，如果是null或空返回星期
	 * @return return 时间为：明天，今天，昨天，前天，或按传入格式格式化的时间
	 */
	public static String formatRelativeDate(long timestamp, String formatIn) {
		String dateStr = null;
		try {
			// A null or empty format falls back to the short weekday name.
			if(formatIn == null || formatIn.equals(""))
				formatIn = weekdayShortFormat;
			SimpleDateFormat dateFormat = new SimpleDateFormat(formatIn);
			Date d = new Date(timestamp);
			// diff is measured from the start of today (local midnight), not from now; e.g. a
			// timestamp two hours before midnight gives diff 7,200,000.
			long diff = parseToMillis(formatNow(DateUtils.dateFormat), DateUtils.dateFormat) - timestamp;
			if (diff > 0) {
				// One day is 86,400,000 ms; three days is 259,200,000, which still fits in an int.
				if (diff <= 24 * 60 * 60 * 1000 ) {
				  dateStr = "昨天";
				} else
				if (diff <= 24 * 60 * 60 * 1000 * 2 ) {
					dateStr = "前天";
				} else {
					dateStr = dateFormat.format(d);
				}
			} else {
				diff = Math.abs(diff);
				if (diff < 24 * 60 * 60 * 1000 ) {
					dateStr = "今天";
				} else
				if (diff < 24 * 60 * 60 * 1000 * 2 ) {
					dateStr = "明天";
				} else
				if (diff < 24 * 60 * 60 * 1000 * 3 ) {
					dateStr = "后天";
				} else {
					dateStr = dateFormat.format(d);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null.
			dateStr = null;
		}
		return dateStr;
	}

	public static String formatNow(String formatIn) {
		String dateStr = "";

		if (formatIn == null || formatIn.equals(""))
			formatIn = "";
		long times = System.currentTimeMillis();
		Date d = new Date(times);
		SimpleDateFormat f = new SimpleDateFormat(formatIn);
		dateStr = f.format(d);
		return dateStr;
	}

	public static String formatDate(Date d, String format) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(d);
	}
	public static Date toDate(long milliseconds) {
		return new Date(milliseconds);
	}
	public static Date randomDateBetween(String beginDate, String endDate) {
		Date result = null;
		try {
			// Both dates must be yyyy-MM-dd. Null when a date is unparseable or begin is not
			// before end.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date dbegin = format.parse(beginDate);
			Date dend = format.parse(endDate);
			if(dbegin.getTime()>=dend.getTime())
				return result;
			long rs = randomBetween(dbegin.getTime(), dend.getTime());
			result = new Date(rs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * A parse failure returns 0, which cannot be told apart from the epoch.
	 */
	public static long parseToMillis(String strDate, String fmt) {
		long result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		try {
			Date date = sdf.parse(strDate);
			result = date.getTime();
		} catch (ParseException e) {
			Logger.printException(e);
			result = 0;
		}
		return result;
	}
	/**
	 * 将时间戳变为 如: 03-12 12:01/01-12 09:11
	 * 
	 * @param timestamp
	 * @param fmt 传入的日期格式
	 * @return
	 */
	public static String formatFriendlyTime(long timestamp, String fmt) {
		String resultTime = null;
		try {
			if (fmt == null || fmt.equals(""))
				fmt = "MM-dd HH:mm";
			SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
			Date d = new Date(timestamp);
			long diff;
			String fm = "HH:mm";
			// Uses the default time zone and the current moment.
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			// 今天已经过去的毫秒数
			long dayHourMillisecnd = (hour * 3600 + minute * 60 + second) * 1000;
			// One twenty-fourth of the elapsed day; at 12:00 it is 1,800,000 (30 minutes). The
			// minutes window therefore grows from 0 at midnight to just under an hour.
			long perico = dayHourMillisecnd / 24;
			diff = calendar.getTimeInMillis() - timestamp;
			if (diff > 0) {
				// Thresholds count back across midnight: below the elapsed time means today, one
				// day more means yesterday, two days more the day before.
				if (diff < dayHourMillisecnd) {
					if (diff < perico) {
						long min = diff / 1000 / 60;
						// Under one minute shows "刚刚".
						resultTime = min == 0 ? "刚刚" : min + "分钟前";
					} else {
						resultTime = "今天 " + new SimpleDateFormat(fm).format(d);
					}
				} else if (diff < 24 * 60 * 60 * 1000 + dayHourMillisecnd) {
					resultTime = "昨天 " + new SimpleDateFormat(fm).format(d);
				} else if (diff < 24 * 60 * 60 * 1000 * 2 + dayHourMillisecnd) {
					resultTime = "前天 " + new SimpleDateFormat(fm).format(d);
				} else {
					resultTime = dateFormat.format(d);
				}
			} else {
				diff = Math.abs(diff);
				// 今天剩余的毫秒数
				long dayLeftMillisecnd = 24 * 60 * 60 * 1000 - dayHourMillisecnd;
				if (diff < dayLeftMillisecnd) {
					if (diff < perico) {
						long min = diff / 1000 / 60;
						resultTime = "" + min + "分钟后";
					} else {
						resultTime = "今天 " + new SimpleDateFormat(fm).format(d);
					}
				} else if (diff < 24 * 60 * 60 * 1000 + dayLeftMillisecnd) {
					// Future dates past today get only the day word, with no time.
					resultTime = "明天";
				} else if (diff < 24 * 60 * 60 * 1000 * 2 + dayLeftMillisecnd) {
					resultTime = "后天";
				} else {
					resultTime = dateFormat.format(d);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultTime;
	}
}
