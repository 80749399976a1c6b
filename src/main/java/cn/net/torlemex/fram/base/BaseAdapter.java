/*
 * A generic RecyclerView adapter that leaves three hooks to subclasses: the item layout id, holder
 * creation, and binding one data item. onCreateViewHolder inflates the layout and hands the view
 * to getHolder. onBindViewHolder sets a row click handler that reports to the optional
 * OnItemClickListener, then calls bindView with list.get(position). The public list drives both
 * counting and binding, so whoever changes it must notify the adapter.
 */
package cn.net.torlemex.fram.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<Holder extends RecyclerView.ViewHolder,Data> extends RecyclerView.Adapter<Holder>{
    OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Set from the parent each time a holder is created, so it is null until the first row is
     * created.
     */
    public Context contextAdapter;
    public List<Data> list;
    public BaseAdapter(List<Data> list){
        // Keeps the caller's list reference, so later changes made through either side are visible
        // to the other.
        this.list = list;
    }

    public BaseAdapter(){
        list =  new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        contextAdapter = parent.getContext();
        // Passing the parent with attachToRoot false applies the layout's own layout params and
        // leaves attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return getHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // A new listener replaces the old one on every bind. It reports the position this holder
        // was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemClickListener()!=null){
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
        bindView(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Subclasses override this when they show fewer rows than the list holds.
        // PromotionRulesAdapter is one example.
        return list.size();
    }

    protected abstract int getItemLayout();

    protected abstract void bindView(Holder holder, Data data, int position);

    protected abstract Holder getHolder(View itemView);

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }


}
