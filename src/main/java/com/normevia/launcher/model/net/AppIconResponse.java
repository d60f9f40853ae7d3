package com.normevia.launcher.model.net;

import java.util.ArrayList;
import java.util.Map;

/**
 * Answer of the app icon service: for each package name, the icons offered for it.
 */
public class AppIconResponse {

    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        private Map<String, ArrayList<IconInfo>> appIcon;

        public Map<String, ArrayList<IconInfo>> getAppIcon() {
            return appIcon;
        }
    }

    public static class IconInfo {

        /**
         * URL of the icon image.
         */
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
