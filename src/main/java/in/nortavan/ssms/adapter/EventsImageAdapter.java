/*
 * Shows event pictures with a description under each one. getView recycles rows through a
 * ViewHolder stored in the tag. setData sets the text and asks the Universal Image Loader
 * singleton to load the image into the row's ImageView. It builds the image address by prefixing
 * Constants.IMAGE_BASE_URL to the item's relative path and uses display options from
 * NortavanImage.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.EventChild;
import in.nortavan.ssms.image.AnimateFirstDisplayListener;
import in.nortavan.ssms.image.NortavanImage;
import in.nortavan.ssms.utils.Constants;

import java.util.List;

public class EventsImageAdapter extends ArrayAdapter<EventChild> {

    private Context context;
    private List<EventChild>    events;
    /**
     * One listener instance serves every row's image load.
     */
    private SimpleImageLoadingListener loadingListener          =   new AnimateFirstDisplayListener();
    public EventsImageAdapter(Context context, int resource, List<EventChild> objects) {
        super(context, resource, objects);
        this.context        =   context;
        this.events =   objects;
    }

    public List<EventChild> getEvents() {
        return events;
    }

    public void setEvents(List<EventChild> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public EventChild getItem(int position) {
        return events.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventChild  eventChild      =   getItem(position);
        ViewHolder holder ;
        if (null==convertView){
            LayoutInflater  inflater       =   (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView     =   inflater.inflate(R.layout.event_image_adapter_layout, parent,false);
            holder      =   new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder,eventChild);
        return convertView;
    }

    /**
     * A null description is shown as empty text so that a recycled row drops the old one.
     */
    private void setData(ViewHolder holder, EventChild eventChild) {
        holder.disTV.setText(null!=eventChild.getDiscription()? eventChild.getDiscription() :"");

        // The item's image path is relative and is appended to the base URL as it is, with no
        // separator added here.
        String      imageUrl     =   Constants.IMAGE_BASE_URL+eventChild.getImageURL();
        // The display options are built from the launcher icon resource and two null arguments.
        ImageLoader.getInstance().displayImage(imageUrl,holder.imageView, NortavanImage.getInstance().getDisplayImageOption(context, R.mipmap.ic_launcher,null,null),loadingListener);
    }

    public class ViewHolder{

        private TextView    disTV;

        private ImageView   imageView;

        public ViewHolder(View view) {
            disTV   =   (TextView) view.findViewById(R.id.disTV);
            imageView   =   (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
