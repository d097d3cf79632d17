/*
 * Collects a date, time, description and duration for a new appointment, checks that none is
 * empty, and submits them through CreateAppointmentAsyncTask when the network is available. The
 * date and time fields open picker dialogs instead of taking typed input. Each picker is tagged
 * with its field's view id and reports back through setDate, which uses that id to fill the
 * matching field. The chosen date is kept in selectedDate and must exist before the time picker
 * will open. A Boolean result from the task shows a confirmation and closes the screen.
 */
package in.nortavan.ssms.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.nortavan.ssms.R;
import in.nortavan.ssms.asynctask.CreateAppointmentAsyncTask;
import in.nortavan.ssms.fragment.DatePickerFragment;
import in.nortavan.ssms.fragment.TimePickerFragment;
import in.nortavan.ssms.interfaces.OnDateSelectedListener;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.DateTime;
import in.nortavan.ssms.utils.NortavanUtils;

public class AppointmentCreateActivity extends AppCompatActivity implements View.OnClickListener,OnDateSelectedListener,ResultCallBack {

    private EditText dateTV,timeTV,disTV,durationTV;
    /**
     * Stays null until the date picker reports back through setDate, and the time field's click
     * handler refuses to open its picker while it is null.
     */
    private Long selectedDate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_create_layout);
        initialization();
    }
    private void initialization(){
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_actionbar);
        TextView titleTextView=(TextView)toolbar.findViewById(R.id.titleTextView);
        ImageView backImageView=(ImageView)toolbar.findViewById(R.id.backImageView);
        backImageView.setVisibility(View.VISIBLE);
        Button creatButton=(Button)findViewById(R.id.creatButton);
        dateTV=(EditText)findViewById(R.id.dateTV);
        timeTV=(EditText)findViewById(R.id.timeTV);
        disTV=(EditText)findViewById(R.id.disTV);
        durationTV=(EditText)findViewById(R.id.durationTV);

        titleTextView.setText(R.string.appointment_create);
        backImageView.setPadding(0,0,50,0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        backImageView.setOnClickListener(this);
        creatButton.setOnClickListener(this);
        dateTV.setOnClickListener(this);
        timeTV.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.backImageView:
                finish();
                break;
            case R.id.creatButton:
                // The checks run in field order and only the first empty field is reported; when
                // every field is filled but the network check fails, this branch shows nothing and
                // submits nothing.
                if(TextUtils.isEmpty(dateTV.getText().toString())){
                    Toast.makeText(this,"Enter Date",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(timeTV.getText().toString())){
                    Toast.makeText(this,"Enter time",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(disTV.getText().toString())){
                    Toast.makeText(this,"Enter Destription",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(durationTV.getText().toString())){
                    Toast.makeText(this,"Enter time for appointment",Toast.LENGTH_SHORT).show();
                }else if(NortavanUtils.getInstance().isNetworkAvailable(this)){
                    String date=dateTV.getText().toString();
                    String time=timeTV.getText().toString();
                    String dis=disTV.getText().toString();
                    String duration=durationTV.getText().toString();
                    new CreateAppointmentAsyncTask(this,this,date,time,dis,duration).execute();
                }
                break;
            case R.id.dateTV:
                NortavanUtils.getInstance().hideKeyboard(this,dateTV);
                DatePickerFragment datePickerFragment = DatePickerFragment.getInstance(true, false, false, System.currentTimeMillis());
                // The tag set here comes back as the id argument of setDate, which is how the
                // result reaches dateTV rather than timeTV.
                datePickerFragment.setViewId(R.id.dateTV);
                datePickerFragment.show(getSupportFragmentManager(),"DatePicker");

                break;
            case R.id.timeTV:
                NortavanUtils.getInstance().hideKeyboard(this,timeTV);
                // The time picker is built from the selected date, so a date must be chosen first.
                if(selectedDate==null){
                    Toast.makeText(this,"Please select date",Toast.LENGTH_LONG).show();
                }else {
                    TimePickerFragment timePickerFragment = TimePickerFragment.getInstance(System.currentTimeMillis(),selectedDate);
                    timePickerFragment.setViewId(R.id.timeTV);
                    timePickerFragment.show(getSupportFragmentManager(),"TimePicker");
                }
                break;
        }
    }

    @Override
    public void setDate(long timeInMillies, int id) {
        switch(id){
            case R.id.dateTV:
                // Stored before formatting, so the time picker is unlocked even if formatting
                // below throws.
                selectedDate=timeInMillies;
                try {
                    String date= DateTime.getFromMillies(selectedDate,"dd-MM-yyyy");
                    dateTV.setText(date);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.timeTV:
                String time;
                try {
                    // Only the formatted text is kept for the time; no separate field holds its
                    // millisecond value.
                    time = DateTime.getFromMillies(timeInMillies,"HH:mm:ss");
                    timeTV.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResultListener(Object result, int tag) {

    }

    @Override
    public void onResultListener(Object result) {
        // Only a Boolean result is acted on, and its value is not inspected; other result types
        // leave the screen open.
        if(result instanceof Boolean){
            Toast.makeText(this,"Appointment create",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onErrorListener(Object error) {

    }
}
