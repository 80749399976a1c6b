/*
 * Shows each string of a list the caller owns as one tile: URLs load through Glide, and the entry
 * "add" shows the platform add icon instead. The adapter keeps the caller's list itself, not a
 * copy, so the caller edits that list and notifies the adapter after each change. Taps and long
 * presses go back to the caller through the two listener interfaces; nothing is removed or added
 * here.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.torlemex.fram.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * An editable strip of images. The list entry "add" is drawn as the add tile: a tap on it calls
 * the add listener. A long press on a tile calls the delete listener with its entry.
 */
public class OtherImageAdapter extends RecyclerView.Adapter<OtherImageAdapter.ViewHolder> {

    private List<String> imageList;
    private Context context;
    private OnDeleteListener onDeleteListener;
    private OnAddListener onAddListener;

    public OtherImageAdapter(List<String> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_farm_other_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the handlers below can capture it, and each handler reports the entry bound at
        // this position.
        final String image = imageList.get(position);
        if ("add".equals(image)) {
            // Cancels any Glide load still pending on a recycled view, which would otherwise
            // replace the add icon when it finished.
            Glide.clear(holder.mImageView);
            holder.mImageView.setImageResource(android.R.drawable.ic_input_add);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnAddListener must have been called before an add tile can be tapped.
                    onAddListener.listener();
                }
            });
        } else {
            Glide.with(context).load(image).into(holder.mImageView);
            // A recycled view may still carry the add tile's click handler, and clearing it keeps
            // an image tile from starting the add action.
            holder.mImageView.setOnClickListener(null);
        }
        // Set in both branches, so a long press on the add tile also reaches the delete listener,
        // with the entry "add". Returning true consumes the press, so no click follows it;
        // setOnDeleteListener must have been called first.
        holder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onDeleteListener.listener(image);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the add entry too, so two URLs plus "add" give three tiles.
        return imageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.my_farm_other_image);
        }
    }

    public interface OnDeleteListener {
        void listener(String image);
    }

    public interface OnAddListener {
        void listener();
    }
}
