/*
 * Drives the search landing list from one list of entries. An entry with status HOT becomes a row
 * of hot keywords, and every other entry becomes a single history keyword row. History clicks and
 * the hot row's delete icon report to one listener set through setOnItemClickLitener. A tap on a
 * hot keyword instead swaps the activity's search_content container to a result fragment itself.
 * The FragmentActivity serves as context for analytics and the keyword views, and supplies the
 * fragment manager.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.SearchHistory;
import me.quaralin.wawa.fragment.SearchResultFragment;
import me.quaralin.wawa.view.WordWrapView;

public class SearchHotAndHistoryAdapter extends RecyclerView.Adapter<SearchHotAndHistoryAdapter.ViewHolder>
{
    private List<SearchHistory> searchHistories;
    private FragmentActivity context;
    private final int TYPE_HOT = 0;
    private final int TYPE_HISTORY = 1;

    public SearchHotAndHistoryAdapter(FragmentActivity context, List<SearchHistory> searchHistories)
    {
        this.searchHistories = searchHistories;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the exact status "HOT" gives a hot row; null or any other status gives a history
        // row.
        return "HOT".equals(searchHistories.get(position).getStatus()) ? TYPE_HOT : TYPE_HISTORY;
    }

    @Override
    public SearchHotAndHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        if (viewType == TYPE_HOT)
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_hot, viewGroup, false);
            ButterKnife.inject(this,view);
            return new ViewHolder(view);
        } else
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_history, viewGroup, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if (getItemViewType(position) == TYPE_HOT)
        {
            // On the hot row the delete icon reports the fixed string "delete" to the listener in
            // place of a keyword. The keywords themselves are rebuilt by loadHotSearch.
            holder.imgDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(holder.itemView,"delete");
                }
            });
            loadHotSearch(holder, position);
        } else
        {
            holder.txtHistory.setText(searchHistories.get(position).getKeyWord());
            // History rows log the event and pass their keyword to the listener. The listener must
            // be set before the first click, as it is called without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"discover_historyKey_cell");
                    mOnItemClickLitener.onItemClick(holder.itemView,searchHistories.get(position).getKeyWord());
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return searchHistories.size();
    }

    /**
     * Shared by both layouts: the hot row uses imgDelete and wordWrapView, and the history row
     * uses txtHistory. Whichever id a layout lacks leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtHistory;
        private ImageView imgDelete;
        private WordWrapView wordWrapView;


        public ViewHolder(View itemView)
        {
            super(itemView);
            txtHistory = (TextView) itemView.findViewById(R.id.txtHistory);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            wordWrapView = (WordWrapView) itemView.findViewById(R.id.wordWrapView);
        }
    }

    /**
     * 加载热搜key
     */
    private void loadHotSearch(SearchHotAndHistoryAdapter.ViewHolder holder, int position)
    {
        // Emptied first because a recycled hot row still holds the keyword views from its previous
        // bind. Otherwise new keywords would be appended after them.
        holder.wordWrapView.removeAllViews();
        for (final String item : searchHistories.get(position).getHotKeywords())
        {
            // Each keyword gets a new 12sp text view with the shared button background.
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            textView.setText(item);
            textView.setBackgroundResource(R.drawable.button_business_district_bg);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MobclickAgent.onEvent(context,"discover_hotKey_cell");
                    // Keyword taps skip the item listener and replace the fragment in
                    // search_content with a result fragment for the tapped word.
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.search_content,
                            SearchResultFragment.newInstance(item)).commit();
                }
            });
            holder.wordWrapView.addView(textView);
        }
    }

    /**
     * Receives the clicked row view and either a history keyword or the string "delete" from the
     * hot row's delete icon.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, String item);
    }
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Replaces any earlier listener. Both row kinds call whichever listener is set when they are
     * clicked.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
