/*
 * Shows one event's name in the toolbar and its images in a list below. The Event arrives whole as
 * a serialized extra, and the toolbar's back arrow closes the screen.
 */
package in.nortavan.ssms.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.adapter.EventsImageAdapter;
import in.nortavan.ssms.dto.Event;

/**
 * Shows the images of the Event passed by EventFragment under the "DATA" extra.
 */
public class EventImagesActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_images_layout);
        // The intent must carry this extra, because event is used below without a null check.
        Event event = (Event) getIntent().getSerializableExtra("DATA");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.titleTextView);
        ImageView backImageView = (ImageView) toolbar.findViewById(R.id.backImageView);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(this);
        // A null name is replaced by empty text before it is set.
        titleTextView.setText(null != event.getEventName() ? event.getEventName() : "");

        ListView listView = (ListView) findViewById(R.id.listView);
        // Each EventChild of the event becomes one row of the list.
        listView.setAdapter(new EventsImageAdapter(this, 0, event.getEventChild()));
    }

    @Override
    public void onClick(View v) {
        // The id check means only the back arrow finishes the activity, even if other views share
        // this listener.
        if (v.getId() == R.id.backImageView) {
            finish();
        }
    }
}
