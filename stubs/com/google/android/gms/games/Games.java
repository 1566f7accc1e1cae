// Stand-in for Play Games' leaderboards: no games service here; the best score per leaderboard id is kept.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static class Leaderboards {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final Map<String, Long> best = new HashMap<String, Long>();

        /**
         * This keeps only the highest score per id in a static map, whereas Play Games sends it to
         * its service.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            if (old == null || score > old) {
                best.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW).putExtra("leaderboardId", leaderboardId);
        }
    }
}
