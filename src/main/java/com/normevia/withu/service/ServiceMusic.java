/*
 * Plays the bundled alarm sound on each start while the alarm preference is on, replaying it from
 * its completion listener until the total play time would pass one minute, then stops itself. A
 * new start replaces any existing player and resets the play count, and onDestroy releases
 * whatever player remains.
 */
package com.normevia.withu.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.normevia.withu.ResourceIds;
import com.normevia.withu.settings.AppSettings;

public class ServiceMusic extends Service {

    private MediaPlayer player;
    /**
     * Counts plays of the current sound, starting at 1 for the first.
     */
    private int playTime = 1;
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the player only exists when alarm music was enabled at start
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppSettings.getInstance().prefs.isAlarm()) {
            if (player != null) {
                // Releasing the previous player stops a repeated start from leaving an extra
                // player running.
                player.release();
            }
            playTime = 1;
            player = MediaPlayer.create(this, ResourceIds.RawIds.bao);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        playTime++;
                        System.out.println("playTime:" + playTime + " player.getDuration():" + player.getDuration());
                        // With a 25000 ms sound, the first completion gives 2 × 25000 = 50000,
                        // which is not over 60000, so it replays; the second gives 75000, so the
                        // service stops after two plays.
                        if (player.getDuration() * playTime > 60 * 1000) {
                            // Stopping the service runs onDestroy, which releases the player.
                            ServiceMusic.this.stopService(new Intent(ServiceMusic.this, ServiceMusic.class));
                        } else {
                            player.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return super.onStartCommand(intent, flags, startId);
    }

}
