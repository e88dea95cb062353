package com.zalrerex.media.player.stats;

final class StatsTask implements Runnable {

    private Stats stats;

    StatsTask(Stats stats) {
        this.stats=stats;
    }
    @Override
    public final void run() {
        stats.report();
    }
}
