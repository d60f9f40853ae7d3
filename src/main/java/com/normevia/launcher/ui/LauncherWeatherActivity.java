/*
 * Shows weather over the user's wallpaper. Each resume requests an update, and WeatherEvent
 * results, delivered on the main thread, are parsed into a list of days. updateWeather fills the
 * header views with one day's details, redraws a line chart of each day's average temperature and
 * rebuilds the horizontal day list. An "operate" event selects a day, and tapping the update time
 * returns to the first entry. A layout listener hides the chart area whenever it is laid out
 * shorter than 150 dp.
 */
package com.normevia.launcher.ui;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.lifecycle.ActivityLifecycleManager;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.SystemBarUtils;
import com.evtaza.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.event.WeatherEvent;
import com.normevia.withu.voiceassist.WeatherCommands;
import com.normevia.withu.voiceassist.WeatherUpdater;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherWeatherActivity extends LauncherBasicActivity {

	@BindView(R.id.ivBg)
	ImageView ivBg;

	@BindView(R.id.tvUpdateTime)
	TextView tvUpdateTime;

	@BindView(R.id.tvCity)
	TextView tvCity;
	@BindView(R.id.tvWeatherWendu)
	TextView tvWeatherWendu;

	@BindView(R.id.ivWeather)
	ImageView ivWeather;

	@BindView(R.id.tvWeather)
	TextView tvWeather;
	@BindView(R.id.tvWeatherKongqi)
	TextView tvWeatherKongqi;
	@BindView(R.id.tvWeatherTempRange)
	TextView tvWeatherTempRange;
	@BindView(R.id.tvWeatherOtherInfo)
	TextView tvWeatherOtherInfo;
	@BindView(R.id.tvWeatherDesc)
	TextView tvWeatherDesc;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.layoutChart)
	RelativeLayout layoutChart;

	@BindView(R.id.chart)
	LineChartView chart;

	@Override
	public boolean getExtra() {
		// The parent's result is ignored; this always reports true.
		super.getExtra();

		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_weather_tiny;
	}

	@Override
	public void initWidget() {
		super.initWidget();

		int themeColor = ThemeManager.getInstance().getThemeColor();

		TextView titleView = (TextView) findViewById(R.id.titleView);
		AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

		// A transparent app bar lets the wallpaper image behind it show through.
		mAppBarLayout.setBackgroundColor(Color.TRANSPARENT);

		titleView.setText(getString(R.string.weather));

		String wallpaperPath = ThemeManager.getInstance().getWallpaperPath();
		// The wallpaper path is turned into a file URI for Universal Image Loader.
		ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivBg);

		tvWeather.getPaint().setStrokeWidth(1.0f);

		recyclerView.setLayoutManager(new LauncherLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

		chart.setInteractive(true);
		chart.setZoomEnabled(false);
		chart.setScrollEnabled(false);

		// Bottom padding equals the navigation bar height only when there is spare space and the
		// bar is not hidden; every other case uses zero.
		if (LauncherHelper.hasSpareSpace(this)) {
			if (!LauncherSettings.getInstance().isHaveHiddenNavigationBar()) {
				recyclerView.setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(this));
			} else {
				recyclerView.setPadding(0, 0, 0, 0);
			}
		} else {
			recyclerView.setPadding(0, 0, 0, 0);
		}

		// Runs on every layout pass, so a chart area shorter than 150 dp is hidden again even
		// after updateChart makes it visible.
		onLayoutChartGlobalLayoutListener = new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (layoutChart.getHeight() < DensityUtils.dipToPx(LauncherWeatherActivity.this, 150.0f)) {
					layoutChart.setVisibility(View.GONE);
				} else {
					layoutChart.setVisibility(View.VISIBLE);
				}
			}
		};
		// Kept in a field so onDestroy can remove the same listener instance.
		layoutChart.getViewTreeObserver().addOnGlobalLayoutListener(onLayoutChartGlobalLayoutListener);
	}

	@Override
	public void initWindow() {
		// Does not call super, so the themed bar colors from the base class are not applied; both
		// bars are made transparent instead.
		SystemBarUtils.setWindowStyle(this, false, false, Color.TRANSPARENT, Color.TRANSPARENT, LauncherSettings.getInstance().isDarkStatusBarIcon());
	}

	OnGlobalLayoutListener onLayoutChartGlobalLayoutListener;

	@Override
	public boolean isEventBusEnable() {
		// Makes the base class register this activity, so WeatherEvent posts reach showInWebView.
		return true;
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		layoutChart.getViewTreeObserver().removeOnGlobalLayoutListener(onLayoutChartGlobalLayoutListener);

		ActivityLifecycleManager.getInstance().with(this).release();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume asks for fresh data, which arrives later as a WeatherEvent.
		WeatherCommands.requestUpdate("weather");
	}

	/**
	 * Null until the first response with data; each response replaces the whole list.
	 */
	ArrayList<WeatherInfo> weatherInfos;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showInWebView(WeatherEvent event) {
		if (event == null)
			return;

		switch (event.getType()) {
		case "operate":
			int position = (Integer) event.getBundleData().get("position");

			// The bundled position is shifted by one, so an "operate" at 0 shows the entry at
			// index 1.
			position++;
			updateWeather(position);
			break;
		default:
			// A null response shows the network error toast; a response lacking data or result
			// leaves the screen unchanged.
			if (event.getUnderstandResponse() == null) {
				ToastUtils.show(ResourceUtils.getInstance().getString(R.string.net_error));
			} else {
				UnderstandResponse response = event.getUnderstandResponse();

				if (response.getData() != null && response.getData().getResult() != null) {
					// Round-trips through JSON to turn the untyped result into a typed WeatherInfo
					// list.
					String weatherInfosStr = JsonUtils.toJson(response.getData().getResult());
					weatherInfos = JsonUtils.jsonToListWithType(weatherInfosStr, new TypeToken<ArrayList<WeatherInfo>>() {
					}.getType());
					updateWeather(0);
				}
			}
			break;
		}
	}

	/**
	 * Strips "℃", splits on "~" and returns the single number or the average of two rounded by
	 * adding 0.5 before the cast. For example, "20~25℃" gives 22.5 + 0.5 = 23. The cast truncates
	 * toward zero, so "-5~-2" gives -3.5 + 0.5 = -3. More than two parts uses only the first, and
	 * any parse failure gives 0.
	 */
	private int getPingjunwendu(WeatherInfo weatherInfo) {
		int pingjunwendu = 0;

		try {
			String wendu = weatherInfo.getTempRange().replaceAll("℃", "");
			String[] split = wendu.split("~");
			pingjunwendu = Integer.valueOf(split[0].trim());
			if (split.length == 2) {
				pingjunwendu = (int) ((pingjunwendu + Integer.valueOf(split[1].trim())) / 2.0 + 0.5);
			}
		} catch (Exception e) {
			pingjunwendu = 0;
		}

		return pingjunwendu;
	}

	private void updateChart(ArrayList<WeatherInfo> weatherInfos) {
		if (CollectionUtils.isEmpty(weatherInfos)) {
			layoutChart.setVisibility(View.GONE);
		} else {
			layoutChart.setVisibility(View.VISIBLE);

			List<PointValue> points = new ArrayList<>();
			// The x value is the list index, so a skipped null entry leaves a gap at its x.
			for (int i = 0; i < weatherInfos.size(); i++) {
				WeatherInfo weatherInfo = weatherInfos.get(i);
				if (weatherInfo == null) {
					continue;
				}
				int pingjunwendu = getPingjunwendu(weatherInfo);
				points.add(new PointValue(i, pingjunwendu));
			}

			Line line = new Line(points).setColor(ResourceUtils.getInstance().getColor(R.color.transparent_white8)).setHasLines(true).setHasLabels(true)
					.setPointColor(ResourceUtils.getInstance().getColor(R.color.transparent_white14)).setHasPoints(true).setSquare(false).setCubic(false).setFilled(false).setStrokeWidth(1);
			List<Line> lines = new ArrayList<>();
			lines.add(line);

			LineChartData lineChartData = new LineChartData();
			lineChartData.setLines(lines);

			lineChartData.setValueLabelBackgroundColor(Color.BLACK);
			lineChartData.setValueLabelsTextColor(Color.WHITE);
			lineChartData.setValueLabelTextSize(25);

			chart.setLineChartData(lineChartData);
		}
	}

	private void updateRecyclerView(ArrayList<WeatherInfo> weatherInfos) {
		// A new adapter is built on every updateWeather call.
		LauncherWeatherDayAdapter recyclerViewAdapter = new LauncherWeatherDayAdapter(this, weatherInfos);
		recyclerView.setAdapter(recyclerViewAdapter);
	}

	/**
	 * Position 0 is treated as the current day and shows live temperature, air quality and last
	 * update time. Other positions show the average temperature and a relative weekday in the
	 * air-quality slot, and leave the update time as it was.
	 */
	private void updateToday(int position, WeatherInfo today) {
		if (today == null) {
			return;
		}

		// 天气图片
		WeatherUpdater.getInstance().setWeatherIcon(today, ivWeather);

		// 所在城市
		tvCity.setText(today.getCity());

		// 温度
		if (position == 0) {
			tvWeatherWendu.setText(ResourceUtils.getInstance().getString(R.string.weather_wendu, today.getTemp()));
		} else {
			int pingjunwendu = getPingjunwendu(today);
			tvWeatherWendu.setText(ResourceUtils.getInstance().getString(R.string.weather_wendu, pingjunwendu));
		}

		// 天气
		tvWeather.setText(today.getWeather());

		// 空气质量
		if (position == 0) {
			tvWeatherKongqi.setText(ResourceUtils.getInstance().getString(R.string.weather_kongqi, today.getAirQuality(), today.getAirData()));
		} else {
			long currentTimeMillis = DateUtils.parseToMillis(today.getDate(), DateUtils.dateFormat);
			tvWeatherKongqi.setText(DateUtils.formatRelativeDate(currentTimeMillis, DateUtils.weekdayShortFormat));
		}

		// 穿衣描述
		if (today.getExp() == null || today.getExp().getCt() == null || StringUtils.isEmpty(today.getExp().getCt().getPrompt())) {
			tvWeatherDesc.setVisibility(View.INVISIBLE);
		} else {
			tvWeatherDesc.setVisibility(View.VISIBLE);
			tvWeatherDesc.setText(today.getExp().getCt().getPrompt());
		}

		// 温度范围
		if (today.getTempRange().contains("~")) {
			tvWeatherTempRange.setText(today.getTempRange());
		} else {
			tvWeatherTempRange.setText(ResourceUtils.getInstance().getString(R.string.weather_other_info, today.getHumidity(), today.getPm25()));
		}

		// 风向及风力
		tvWeatherOtherInfo.setText(today.getWind());

		// 更新时间
		if (position == 0) {
			// Only the first entry refreshes this label.
			long currentTimeMillis = DateUtils.parseToMillis(today.getLastUpdateTime(), DateUtils.dateTimeFormat);
			tvUpdateTime.setText(DateUtils.formatFriendlyTime(currentTimeMillis, DateUtils.monthDayTimeFormat));
		}
	}

	private void updateWeather(int position) {
		// Negative, empty or out-of-range positions change nothing. For example, an "operate" at
		// the last index becomes size and is ignored.
		if (position < 0) {
			return;
		}

		if (CollectionUtils.isEmpty(weatherInfos)) {
			return;
		}
		if (position >= weatherInfos.size()) {
			return;
		}

		// The header, chart and day list are all refreshed from the same list on every call.
		updateToday(position, weatherInfos.get(position));

		updateChart(weatherInfos);

		updateRecyclerView(weatherInfos);
	}

	@OnClick(R.id.tvCity)
	public void tvCityOnClick() {

	}

	@OnClick(R.id.tvUpdateTime)
	public void tvUpdateTimeOnClick() {
		// Shows the first entry from data already held, without requesting an update.
		updateWeather(0);
	}
}
