/*
 * Shows a list of classes, each row with its name and a tick image when the class is checked. Rows
 * are recycled through a ViewHolder kept in the view's tag. refreshAdapter toggles the tapped row,
 * clears every other row, and redraws the list.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.Class;

import java.util.List;

public class ClassesAdapter extends ArrayAdapter<Class> {

    private Context context;
    private List<Class> classes;

    public ClassesAdapter(Context context, int resource, List<Class> classes) {
        super(context, resource, classes);
        this.context = context;
        this.classes = classes;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Class getItem(int position) {
        return classes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        Class std = getItem(position);
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.class_adapter_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder, std);
        return convertView;
    }

    /**
     * A checked class gets the tick as its background, and resource 0 removes it, so recycled rows
     * don't keep a stale tick.
     */
    private void setData(ViewHolder holder, Class std) {
        holder.classTV.setText(null != std.getStd() ? std.getStd() : "");
        holder.imageView.setBackgroundResource(std.isCheked() ? R.mipmap.right : 0);
    }

    public class ViewHolder {

        private TextView classTV;

        private ImageView imageView;

        public ViewHolder(View view) {
            classTV = (TextView) view.findViewById(R.id.classTV);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    /**
     * Leaves at most one class checked: the selected one is flipped and all others are cleared.
     * For example, tapping position 2 when it is already checked leaves no class checked.
     * notifyDataSetChanged redraws the ticks.
     */
    public void refreshAdapter(int selectedPos) {

        for (int pos = 0; pos < classes.size(); pos++) {
            Class class1 = classes.get(pos);
            if (pos == selectedPos) {
                class1.setCheked(!class1.isCheked());
            }else {
                class1.setCheked(false);
            }
        }
        notifyDataSetChanged();
    }
}
