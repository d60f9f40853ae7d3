/*
 * Turns a bus-line query into a location lookup and then a bus search. queryBus asks
 * LocationFetcher for the current location, passing the line string and itself as the callback.
 * onLocationChanged builds a "bus"/"QUERY" understand response from the city and the line name
 * last set through setLineName, then hands it to BusQueryHandler. When the location or its city is
 * missing, it instead posts a "chat"/"ANSWER" response carrying a locate-failure text through
 * ResponseDispatcher. The singleton keeps the line name and last good location between calls.
 */
package com.normevia.withu.voiceassist;

import com.baidu.location.BDLocation;
import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.understand2.BusQueryHandler;
import com.normevia.withu.location.callback.LocationCallback;

import java.util.HashMap;

public class BusQueryListener implements LocationCallback {
    private static BusQueryListener instance;

    public static BusQueryListener getInstance() {
        if (instance == null) {
            instance = new BusQueryListener();
        }
        return instance;
    }

    private String lineName;

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    private BDLocation location;

    @Override
    public void onLocationChanged(String from, BDLocation location) {
        if (location != null && !StringUtils.isEmpty(location.getCity())) {
            instance.location = location;
            String cityName = location.getCity();

            UnderstandResponse response = new UnderstandResponse();
            response.setService("bus");
            response.setOperation("QUERY");
            Data data = new Data();

            HashMap result = new HashMap<>();
            result.put("cityName", cityName);
            result.put("lineName", this.lineName);
            data.setResult(result);

            // The city fills the first format slot. The second slot is just the bus word when
            // lineName is empty, or the line name followed by the bus word otherwise; for example,
            // line "5" becomes "5" plus the bus string.
            String text = String.format(ResourceUtils.getInstance().getString(ResourceIds.StringIds.query_city_bus),
                    location.getCity(), StringUtils.isEmpty(lineName) ? ResourceUtils.getInstance().getString(ResourceIds.StringIds.bus) : lineName + ResourceUtils.getInstance().getString(ResourceIds.StringIds.bus));
            response.setData(data);
            response.setText(text);

            BusQueryHandler.getInstance().queryBus(response);
        } else {
            UnderstandResponse response = new UnderstandResponse();
            response.setService("chat");
            response.setOperation("ANSWER");

            String text;
            text = ResourceUtils.getInstance().getString(ResourceIds.StringIds.locate_fail);
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(text));

            // Passing null for speaking lets ResponseDispatcher fall back to the user's voice
            // setting.
            ResponseDispatcher.getInstance().handleResponse(response, null);
        }
    }

    public void queryBus(String line) {
        new LocationFetcher().requestLocation(line, this);
    }
}
