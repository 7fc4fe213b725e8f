/*
 * Shows a fixed number of emoji icon cells in a RecyclerView, highlights one selected cell and
 * reports taps to a listener by adapter position. The cell count comes from the constructor rather
 * than from the drawable list, so positions beyond the list show a placeholder icon. The selection
 * is changed from outside through setSelectedPosition, which rebinds every cell.
 */
package app.emoji.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    public int selectedPosition = 0;
    public List<Drawable> emojis;
    public int count;
    public final LayoutInflater inflater;
    public OnEmojiSelectedListener listener;
    public Drawable emptyIcon;
    public interface OnEmojiSelectedListener {
        void onEmojiSelected(int position);
    }

    /**
     * count may be larger than emojis.size(); onBindViewHolder shows emptyIcon for those extra
     * positions.
     */
    public EmojiAdapter(Context context, List<Drawable> emojis, int count) {
        this.emojis = emojis;
        this.count = count;
        this.inflater = LayoutInflater.from(context);
        emptyIcon = context.getDrawable(R.drawable.icon_emojikeyboard_emoji);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return count;
    }

    public void setListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // create a new view
        View view = inflater.inflate(R.layout.emoji_adapter, viewGroup, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder viewHolder, int position) {

        // The selected cell gets a light grey background, and every other cell is reset to white
        // because a recycled holder keeps the colour from its previous binding.
        if (selectedPosition == position)
            viewHolder.background.setBackgroundColor(Color.parseColor("#f0f0f0"));
        else
            viewHolder.background.setBackgroundColor(Color.parseColor("#ffffff"));

        if (emojis.size() > position) {
            viewHolder.icon.setImageDrawable(emojis.get(position));
        } else {
            viewHolder.icon.setImageDrawable(emptyIcon);
        }
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public RelativeLayout background;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imagview_bottom_icon);
            background = itemView.findViewById(R.id.relative_bottom_bg);
            // The click reports getAdapterPosition(), the holder's current position, rather than a
            // position captured at bind time; listener is read at click time, so setListener may
            // be called after the holders exist.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.onEmojiSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Rebinds all cells rather than only the old and new selection, so both backgrounds change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
