package unnamed;

import android.content.Context;

/** Entry to the statistics reporter (same object as StatisticsReporter). */
public final class StatisticsUploader {
    private StatisticsUploader() {
    }

    public static StatisticsReporter getInstance(Context context) {
        return StatisticsReporter.getInstance(context);
    }
}
