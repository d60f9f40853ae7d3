/*
 * Plain data classes for a weather response: a date, error code and status, then per-city results
 * that each hold a PM2.5 value, index entries and per-day weather data.
 */
package com.normevia.withu.model.weather;

public class BaiduWeather {

	public String date;

	public int error;

	public String status;

	public BDWeatherConent[] results;

	public class BDWeatherConent {
		public String currentCity;
		public String pm25;

		public Index[] index;

		public WeatherData[] weather_data;
	}

	public class Index {
		public String title;
		public String zs;
		public String tipt;
		public String des;
	}

	public class WeatherData {
		public String date;
		public String dayPictureUrl;
		public String nightPictureUrl;
		public String weather;
		public String wind;
		public String temperature;
	}
}
