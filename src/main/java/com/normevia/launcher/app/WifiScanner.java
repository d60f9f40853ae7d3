package com.normevia.launcher.app;

import com.evtaza.utils.log.Logger;
import com.normevia.launcher.model.WifiInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the saved Wi-Fi networks and their passwords from the system's Wi-Fi store, which needs
 * root: WifiConfigStore.xml (Android 8.0 on) or wpa_supplicant.conf (before).
 */
public class WifiScanner {

    private static final String[] STORES = {
            "/data/misc/wifi/WifiConfigStore.xml",
            "/data/misc/wifi/wpa_supplicant.conf"};

    private static final Pattern XML_SSID = Pattern.compile("<string name=\"SSID\">&quot;(.*?)&quot;</string>");
    private static final Pattern XML_PSK = Pattern.compile("<string name=\"PreSharedKey\">&quot;(.*?)&quot;</string>");
    private static final Pattern CONF_SSID = Pattern.compile("^\\s*ssid=\"(.*)\"\\s*$");
    private static final Pattern CONF_PSK = Pattern.compile("^\\s*psk=\"(.*)\"\\s*$");

    private static WifiScanner instance;

    public static WifiScanner getInstance() {
        if (instance == null) {
            instance = new WifiScanner();
        }
        return instance;
    }

    /**
     * The saved networks, open ones with an empty password; empty when the store cannot be read.
     */
    public List<WifiInfo> readWifiInfos() {
        for (String store : STORES) {
            List<String> lines = readAsRoot(store);
            if (!lines.isEmpty()) {
                return parse(lines);
            }
        }
        return new ArrayList<>();
    }

    /**
     * One network per SSID line; the password is the next PreSharedKey/psk line before the next
     * network.
     */
    static List<WifiInfo> parse(List<String> lines) {
        List<WifiInfo> res = new ArrayList<>();
        String name = null;
        String pwd = "";
        for (String line : lines) {
            Matcher ssid = XML_SSID.matcher(line);
            Matcher confSsid = CONF_SSID.matcher(line);
            Matcher psk = XML_PSK.matcher(line);
            Matcher confPsk = CONF_PSK.matcher(line);
            if (ssid.find() || confSsid.find()) {
                if (name != null) {
                    res.add(new WifiInfo(name, pwd));
                }
                name = ssid.reset().find() ? ssid.group(1) : confSsid.group(1);
                pwd = "";
            } else if (name != null && (psk.find() || confPsk.find())) {
                pwd = psk.reset().find() ? psk.group(1) : confPsk.group(1);
            }
        }
        if (name != null) {
            res.add(new WifiInfo(name, pwd));
        }
        return res;
    }

    private List<String> readAsRoot(String path) {
        List<String> lines = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", "cat " + path});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }
}
