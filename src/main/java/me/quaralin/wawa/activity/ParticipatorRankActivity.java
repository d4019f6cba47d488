/*
 * Opens the shared record list in its "participatorRank" mode under the title 当前排名, passing the
 * intent's extras through as they are.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Ranking of a snap-up event's participants by votes (extra eventId).
 */
public class ParticipatorRankActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "当前排名";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("participatorRank", getIntent().getExtras());
    }
}
