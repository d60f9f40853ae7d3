/*
 * Opens a named place in a map app, or tells the user where they are. handleResponse first reads a
 * place through place, preferring the route destination over a plain location. With a place it
 * sends a geo view intent. Otherwise, for POSITION, it starts an asynchronous location lookup
 * whose result comes back later as a new response through ResponseDispatcher.
 */
package com.normevia.withu.understand2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.voiceassist.LocationFetcher;
import com.normevia.withu.voiceassist.ResponseDispatcher;

import java.util.Map;

/**
 * 地图: a place in the slots ("endLoc" of a route, else "location") is opened in a map app. A
 * question where the user is (POSITION without a place) is answered with the located address;
 * without the location right it asks for it (operation ASK_BACK).
 */
public class MapHandler {

    private static MapHandler instance;

    public static MapHandler getInstance() {
        if (instance == null) {
            instance = new MapHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        // The route destination comes first; the location slot is read only when endLoc gives
        // nothing.
        String place = place(response, "endLoc");
        if (StringUtils.isEmpty(place)) {
            place = place(response, "location");
        }
        if (!StringUtils.isEmpty(place)) {
            Context context = res.getContext();
            // The place is URI-encoded into a geo query that a map app can take. The 0,0
            // coordinates leave the search to the query text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place)));
            // Starting an activity from a context that is not an activity requires a new task, and
            // this context is not known to be one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                        String.format(res.getString(ResourceIds.StringIds.app_launching), place)));
            } catch (Exception e) {
                Logger.logException(e);
                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                        String.format(res.getString(ResourceIds.StringIds.no_find_app), place)));
            }
        } else if ("POSITION".equals(response.getOperation())) {
            // Without the fine location permission the operation becomes ASK_BACK and no location
            // is requested.
            if (!PackageUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                response.setOperation("ASK_BACK");
                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.no_permission_locate)));
            } else {
                // This answer is returned at once. The located address comes later in a response
                // of its own.
                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.locating)));
                new LocationFetcher().requestLocation(new Task() {
                    @Override
                    public void execute(Object... params) {
                        // The location may be null; like an empty address, that gives the
                        // locate_fail text.
                        BDLocation location = (BDLocation) params[0];
                        String text = location == null || StringUtils.isEmpty(location.getAddrStr())
                                ? ResourceUtils.getInstance().getString(ResourceIds.StringIds.locate_fail)
                                : String.format(ResourceUtils.getInstance().getString(ResourceIds.StringIds.locate_where), location.getAddrStr());
                        // A fresh response is built and dispatched because the original one was
                        // already returned. TelephoneHandler.answer turns it into a chat answer.
                        UnderstandResponse where = new UnderstandResponse();
                        TelephoneHandler.answer(where, text);
                        ResponseDispatcher.getInstance().handleResponse(where, null);
                    }
                });
            }
        } else {
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.no_say_where)));
        }
        return response;
    }

    /**
     * A place slot is an object ({"poi": ..., "city": ...}) or a plain text.
     */
    private static String place(UnderstandResponse response, String key) {
        Map<String, Object> slots = response.getSemanticOne() == null ? null : response.getSemanticOne().getSlots();
        Object value = slots == null ? null : slots.get(key);
        if (value instanceof Map) {
            Map<?, ?> loc = (Map<?, ?>) value;
            // In an object slot the point of interest wins over the city. For example, {poi:
            // museum, city: X} gives museum, and {city: X} alone gives X.
            Object poi = loc.get("poi") != null ? loc.get("poi") : loc.get("city");
            return poi == null ? null : poi.toString();
        }
        return value == null ? null : value.toString();
    }
}
