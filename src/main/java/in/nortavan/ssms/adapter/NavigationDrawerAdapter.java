/*
 * Feeds the navigation drawer's RecyclerView. Selection is held as one int position: each bind
 * compares its row with it to pick the icon, background and text color. A tap is forwarded to the
 * callbacks as the row's current adapter position. The owner then calls selectPosition, which
 * stores the position and rebinds every row.
 */
package in.nortavan.ssms.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.NavigationItem;
import in.nortavan.ssms.interfaces.NavigationDrawerCallbacks;

import java.util.List;

/**
 * Drawer menu rows. A tap is only reported to the callbacks; the row is highlighted when the
 * owner calls selectPosition.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

    /**
     * Held by reference as given, not copied; onBindViewHolder and getItemCount read it directly.
     */
    private List<NavigationItem> items;
    /**
     * May be null, in which case taps on rows are ignored.
     */
    private NavigationDrawerCallbacks navigationDrawerCallbacks;
    /**
     * -1, or any position outside the list such as Constants.LANDING, highlights no row.
     */
    private int selectedPosition = -1;

    public NavigationDrawerAdapter(List<NavigationItem> items) {
        this.items = items;
    }

    public void setNavigationDrawerCallbacks(NavigationDrawerCallbacks navigationDrawerCallbacks) {
        this.navigationDrawerCallbacks = navigationDrawerCallbacks;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old highlight is cleared and the new one drawn
     * in one pass. Passing the same position again still causes a full rebind.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        // With selectedPosition 2, row 2 gets the selected icon, primary background and white
        // text, and every other row gets the plain icon on a transparent background.
        boolean selected = position == selectedPosition;
        holder.itemNameTV.setText(item.getText());
        holder.itemIconIV.setImageDrawable(selected ? item.getSelectedDrawable() : item.getDrawable());
        // Both states are set on every bind, because a recycled row may still be highlighted.
        if (selected) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
            holder.itemNameTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.itemNameTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary_text_color));
        }
        // A fresh listener is set on every bind. It reads getAdapterPosition at tap time, so a row
        // that moved since binding reports where it is now. During a pending update this can be
        // RecyclerView.NO_POSITION, which is passed on unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationDrawerCallbacks != null) {
                    navigationDrawerCallbacks.onNavigationDrawerItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView itemNameTV;
        private ImageView itemIconIV;

        public ViewHolder(View view) {
            super(view);
            itemNameTV = (TextView) view.findViewById(R.id.itemNameTV);
            itemIconIV = (ImageView) view.findViewById(R.id.itemIconIV);
        }
    }
}
