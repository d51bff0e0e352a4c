/*
 * Stores and reads the app's settings, each under one key in a single private SharedPreferences
 * file. Every method opens that file again through the Context it is given, so the class keeps no
 * state and any instance works the same. Getters return a fixed default when a key was never
 * written. Writers use apply, so later reads in the same process see the new value at once. Votes
 * use one key per watch face, built from a prefix and the face's id.
 */
package valdabex.gts2mini;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app settings kept in one private SharedPreferences file.
 */
public class AppPrefs {
    /**
     * Every key below lives in this file, so renaming it or a key makes stored values read back as
     * their defaults.
     */
    private static final String PREFS_NAME = "gts2mini_prefs";
    private static final String KEY_START_FLAG = "start_flag";
    private static final String KEY_SOFTWARE = "software";
    private static final String KEY_WATCH_APP = "watch_app";
    private static final String KEY_DOWNLOAD_TYPE = "download_type";
    private static final String KEY_REWARD_COUNT = "reward_count";
    private static final String KEY_THEME = "theme";
    /**
     * Joined with a watch-face id, so "1002" gives the key "vote_1002" and each face keeps its own
     * vote.
     */
    private static final String KEY_VOTE_PREFIX = "vote_";

    public AppPrefs() {
    }

    /**
     * Asks the Context for the file on every call instead of caching it. MODE_PRIVATE keeps it
     * readable by this app only.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "N" until the intro has been completed, "S" afterwards.
     */
    public String getStartFlag(Context context) {
        return prefs(context).getString(KEY_START_FLAG, "N");
    }

    public void markIntroCompleted(Context context) {
        // "S" is the value getStartFlag reports from now on, instead of its default "N".
        prefs(context).edit().putString(KEY_START_FLAG, "S").apply();
    }

    /**
     * Returns the chosen companion app, or -1 when none is stored.
     */
    public int getSoftware(Context context) {
        return prefs(context).getInt(KEY_SOFTWARE, -1);
    }

    /**
     * Returns the detected watch app, or -1 when none is stored.
     */
    public int detectWatchApp(Context context) {
        return prefs(context).getInt(KEY_WATCH_APP, -1);
    }

    public void resetDetection(Context context) {
        // Writes -1 instead of removing the key, and detectWatchApp reads that the same as a key
        // that was never set.
        prefs(context).edit().putInt(KEY_WATCH_APP, -1).apply();
    }

    /**
     * Returns the download format, 1 (bin plus image) when none is stored.
     */
    public int getDownloadType(Context context) {
        return prefs(context).getInt(KEY_DOWNLOAD_TYPE, 1);
    }

    public int getRewardCount(Context context) {
        return prefs(context).getInt(KEY_REWARD_COUNT, 0);
    }

    public void setRewardCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_REWARD_COUNT, count).apply();
    }

    /**
     * Returns the detail template index, 0 (default template) when none is stored.
     */
    public int getThemeIndex(Context context) {
        return prefs(context).getInt(KEY_THEME, 0);
    }

    /**
     * Returns the user's vote for a watch face, "0" when there is none.
     */
    public String getVote(Context context, String watchFaceId) {
        return prefs(context).getString(KEY_VOTE_PREFIX + watchFaceId, "0");
    }

    public void saveVote(Context context, String watchFaceId, String vote) {
        prefs(context).edit().putString(KEY_VOTE_PREFIX + watchFaceId, vote).apply();
    }
}
