/*
 * Shows an exam timetable as rows of subject, syllabus, marks, date and time. A row shows its
 * exam-name header only when its item carries an exam name. getView recycles rows through a
 * ViewHolder kept in the view's tag, and setData rewrites every field, including the header's
 * visibility. The row's date goes through the DateTime helper, and a parse failure is caught
 * there.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.StudentExamTimeTableDetail;
import in.nortavan.ssms.utils.DateTime;

import java.text.ParseException;
import java.util.List;

public class ExamTimeTableAdapter extends ArrayAdapter<StudentExamTimeTableDetail> {

    private Context     context;
    /**
     * getCount and getItem read this field, so a list given to setStudentExamTimeTableDetails
     * decides the rows shown.
     */
    private List<StudentExamTimeTableDetail>    studentExamTimeTableDetails;
    public ExamTimeTableAdapter(Context context, int resource, List<StudentExamTimeTableDetail> objects) {
        super(context, resource, objects);
        this.context    =   context;
        this.studentExamTimeTableDetails    =   objects;
    }

    @Override
    public int getCount() {
        return studentExamTimeTableDetails.size();
    }

    public List<StudentExamTimeTableDetail> getStudentExamTimeTableDetails() {
        return studentExamTimeTableDetails;
    }

    public void setStudentExamTimeTableDetails(List<StudentExamTimeTableDetail> studentExamTimeTableDetails) {
        this.studentExamTimeTableDetails = studentExamTimeTableDetails;
    }

    @Override
    public StudentExamTimeTableDetail getItem(int position) {
        return studentExamTimeTableDetails.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentExamTimeTableDetail      details     =   getItem(position);
        ViewHolder      holder;
        if (null==convertView){
            LayoutInflater inflater     =   (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView     =   inflater.inflate(R.layout.exam_time_table_adapter_layout_new,parent,false);
            holder      =   new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder, details);
        return convertView;
    }

    /**
     * Visibility is set in both branches, so a recycled row that showed a header hides it again
     * when the new item has no exam name.
     */
    private void setData(ViewHolder holder, StudentExamTimeTableDetail details){
        if (TextUtils.isEmpty(details.getExamName())){
            holder.headerLL.setVisibility(View.GONE);
        }else {
            holder.exameTV.setText(TextUtils.isEmpty(details.getExamName()) ? "--" : details.getExamName());
            holder.headerLL.setVisibility(View.VISIBLE);
        }
        // Null subject or syllabus shows as "--"; an empty string is shown as it is.
        holder.subTypeTV.setText(null!=details.getSubject() ? details.getSubject() : "--");
        holder.syllabusTV.setText(null!=details.getSyllabus()? details.getSyllabus() : "--");
        // Joins the two marks as "max/bench"; for example 100 and 35 give "100/35", and a missing
        // bench mark gives "100/--".
        holder.maxMarksTV.setText((null!=details.getMaxMarks() ? details.getMaxMarks() : "--")+"/"+(null!=details.getBenchMarks() ? details.getBenchMarks() : "--"));
        // The date is parsed and re-emitted with the same "dd-MM-yyyy" pattern. When the date is
        // null or fails to parse, dateTV is left empty, not with a recycled row's date.
        holder.dateTV.setText("");
        if (null!=details.getDate()){
            try {
                String      dateTime    =   DateTime.getDateTime(details.getDate(), "dd-MM-yyyy", "dd-MM-yyyy");
                holder.dateTV.setText(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Joins the start and end times with "-"; a null side is empty, so a missing end time
        // gives "09:00-".
        holder.timeTV.setText((null!=details.getTimeFrom() ? details.getTimeFrom() : "")+"-"+(null!=details.getTimeTo() ? details.getTimeTo() : ""));
    }

    /**
     * Holds the row's views, found once at inflate; headerLL wraps the exam-name text.
     */
    public class ViewHolder{

        private LinearLayout headerLL;

        private TextView    subTypeTV;

        private TextView    maxMarksTV;

        private TextView    timeTV;

        private TextView    dateTV;

        private TextView    syllabusTV;

        private TextView    exameTV;

        public ViewHolder(View view) {
            subTypeTV   =   (TextView) view.findViewById(R.id.subTypeTV);
            maxMarksTV  =   (TextView) view.findViewById(R.id.maxMarksTV);
            timeTV      =   (TextView) view.findViewById(R.id.timeTV);
            dateTV      =   (TextView) view.findViewById(R.id.dateTV);
            syllabusTV  =   (TextView) view.findViewById(R.id.syllabusTV);
            exameTV     =   (TextView) view.findViewById(R.id.exameTV);
            headerLL    =   (LinearLayout) view.findViewById(R.id.headerLL);
        }
    }
}
