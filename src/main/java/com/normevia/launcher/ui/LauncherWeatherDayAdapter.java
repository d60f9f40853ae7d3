/*
 * A RecyclerView adapter for the forecast days that follow the first day in the list. Each row
 * shows a relative weekday label, an icon and a weather text, in a cell one sixth of the screen
 * wide. Tapping a row posts a WeatherEvent through the event bus, carrying the row's adapter
 * position.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.DateUtils;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.withu.R;
import com.normevia.withu.voiceassist.WeatherUpdater;
import com.normevia.withu.event.WeatherEvent;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class LauncherWeatherDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    List<WeatherInfo> weatherInfos;

    public LauncherWeatherDayAdapter(Activity context, List<WeatherInfo> weatherInfos) {
        this.context = context;
        // The adapter copies the caller's entries into a list of its own, so removing the first
        // entry does not change the caller's list.
        this.weatherInfos = new ArrayList<>();
        // Null or empty input leaves zero rows. For five days, index 0 is dropped and four rows
        // remain, so row 0 shows the second day.
        if (!CollectionUtils.isEmpty(weatherInfos)) {
            this.weatherInfos.addAll(weatherInfos);
            // the first entry is today, which is shown elsewhere
            this.weatherInfos.remove(0);
        }
    }

    @Override
    public int getItemCount() {
        return weatherInfos == null ? (0) : (weatherInfos.size());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder dayHolder = (ViewHolder) holder;

        // The position indexes the trimmed list, not the caller's original list.
        WeatherInfo weatherInfo = weatherInfos.get(position);
        if (weatherInfo != null) {
            // The entry's date string is parsed with DateUtils.dateFormat into millis, then
            // formatted as a relative label or a short weekday.
            long mills = DateUtils.parseToMillis(weatherInfo.getDate(), DateUtils.dateFormat);
            dayHolder.tvDay.setText(DateUtils.formatRelativeDate(mills, DateUtils.weekdayShortFormat));
            WeatherUpdater.getInstance().setWeatherIcon(weatherInfo, dayHolder.ivWeather);
            dayHolder.tvWeather.setText(weatherInfo.getWeather());
            // Each bind sets a new listener on the recycled item view, which replaces the one from
            // its earlier bind.
            dayHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeatherEvent event = new WeatherEvent();
                    event.setType("operate");
                    BundleData data = new BundleData("weatherEvent");
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later shifts in the adapter. It still indexes the list without
                    // the first day.
                    data.put("position", dayHolder.getAdapterPosition());
                    event.setBundleData(data);
                    EventBusHelper.post(event);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item view its layout params,
        // which the ViewHolder then resizes.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_tiny_day, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The holder is an inner class so it can read the adapter's context to size each cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivWeather;
        TextView tvWeather, tvDay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivWeather = (ImageView) itemView.findViewById(R.id.ivWeather);
            tvWeather = (TextView) itemView.findViewById(R.id.tvWeather);
            tvDay = (TextView) itemView.findViewById(R.id.tvDay);

            // The cell is one sixth of the screen width; on a 1080 px wide screen each cell is 180
            // px, so six fit side by side.
            int width = LauncherHelper.getScreenWidth(context) / 6;
            itemView.getLayoutParams().width = width;
        }
    }
}
