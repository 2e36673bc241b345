/*
 * Lets the service's alarm run for 60 seconds, then stops sound and vibration, drops audio focus
 * and stops the service. If interrupted during the wait, this task stops nothing.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

class StopServiceTask implements Runnable {
    final AlarmInformationService service;

    StopServiceTask(AlarmInformationService service) {
        this.service = service;
    }

    public void run() {
        try {
            Thread.sleep(60000L);
            AlarmInformationService.mediaPlayer.stop();
            AlarmInformationService.vibrator.cancel();
            AlarmInformationService.audioManager
                    .abandonAudioFocus(this.service.focusListener);
            this.service.stopSelf();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
