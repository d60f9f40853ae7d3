package com.evtaza.utils.shell;

import android.app.Activity;
import android.content.Context;

import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Runs shell commands through Runtime.exec: as root through "su" (execCommand) or as the app
 * (exec), and tells the result code, the output and the error text. Calls block until the
 * command ends, so they belong off the main thread.
 */
public class ShellUtils {

    /** The result of a command; result is its exit code, -1 when the shell could not be started. */
    public static class CommandResult {
        public final int result;
        public final String successMsg;
        public final String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/system/sbin/",
            "/vendor/bin/"};

    /**
     * Logs, before the first root commands, whether the device has su.
     */
    public static void init(Context context) {
        Logger.debug("su " + (isRootAvailable() ? "found" : "not found") + " for " + context.getPackageName());
    }

    /**
     * Whether an "su" program is on the device (it may still refuse this app).
     */
    public static boolean isRootAvailable() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the command as root. */
    public static CommandResult execCommand(String command) {
        return execCommand(command, true);
    }

    /** Runs the command as the app, without root. */
    public static CommandResult exec(String command) {
        return execCommand(command, false);
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        Process process;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
        } catch (IOException e) {
            Logger.warn("cannot start " + (isRoot ? "su" : "sh") + ": " + e.getMessage());
            return new CommandResult(-1, "", e.getMessage());
        }
        try {
            final StringBuilder error = new StringBuilder();
            final InputStream errorStream = process.getErrorStream();
            // read the error text alongside the output, so neither pipe can fill up and stall
            Thread errorReader = new Thread(new Runnable() {
                @Override
                public void run() {
                    error.append(readAll(errorStream));
                }
            });
            errorReader.start();
            OutputStream in = process.getOutputStream();
            in.write((command + "\nexit\n").getBytes(Charset.forName("UTF-8")));
            in.flush();
            in.close();
            String output = readAll(process.getInputStream());
            int result = process.waitFor();
            errorReader.join();
            return new CommandResult(result, output, error.toString());
        } catch (IOException | InterruptedException e) {
            Logger.logException(e);
            return new CommandResult(-1, "", e.getMessage());
        } finally {
            process.destroy();
        }
    }

    /**
     * Asks for root (on a rooted device "su" brings up the grant dialog) in the background, and
     * tells the user when root is not given.
     */
    public static void requestRootAccess(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (execCommand("id", true).result != 0) {
                    ToastUtils.show(activity, R.string.need_permission_root);
                }
            }
        }).start();
    }

    private static String readAll(InputStream stream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        return sb.toString();
    }
}
