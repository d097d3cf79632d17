/*
 * Shows the lesson-planning screen: it inflates its layout, sets the shared toolbar's title and
 * hides the summary button, and it loads no data.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;

import java.util.List;

public class LessonPlaningFragment extends Fragment implements View.OnClickListener {

    private List<in.nortavan.ssms.dto.Class> classes;
    private View view;

    public LessonPlaningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registers the fragment for options-menu callbacks from the host; it runs on every view
        // creation, before inflation.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.lesson_planing, container, false);

        initializeView();

        return view;
    }

    private void initializeView() {
        // The toolbar belongs to the activity layout, so the host must be a HomeActivity or the
        // cast throws ClassCastException.
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        Toolbar mToolbar = (Toolbar) homeActivity.findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) mToolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.titleTextView);

        titleTextView.setText(getString(R.string.lesson_planing));


    }

    @Override
    public void onClick(View v) {

    }

}
