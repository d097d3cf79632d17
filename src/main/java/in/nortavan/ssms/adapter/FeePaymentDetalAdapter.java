/*
 * Lists fee items that can be ticked and that have an editable pending amount. Each row stores its
 * PaymentFeeDetail in the tags of its click area and its edit field. Ticking a row or typing an
 * amount changes that item in place and then calls onEventCallBack with the whole list. Each bind
 * removes the previous watcher before setting the amount text, then attaches a new watcher, so
 * binding itself causes no callback.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.PaymentFeeDetail;
import in.nortavan.ssms.interfaces.OnEventCallBack;
import in.nortavan.ssms.utils.MyTextWatcher;

import java.util.List;

public class FeePaymentDetalAdapter extends ArrayAdapter<PaymentFeeDetail> {

    private Context     context;

    /**
     * getCount and getItem read this list, and the same list is passed to every callback, so the
     * callback sees the edits made through the rows.
     */
    private List<PaymentFeeDetail>  paymentFeeDetails;
    private OnEventCallBack onEventCallBack;

    public FeePaymentDetalAdapter(Context context, OnEventCallBack onEventCallBack, int resource, List<PaymentFeeDetail> objects) {
        super(context, resource, objects);
        this.context        =   context;
        this.paymentFeeDetails  =   objects;
        this.onEventCallBack    =   onEventCallBack;
    }

    @Override
    public int getCount() {
        return paymentFeeDetails.size();
    }

    public List<PaymentFeeDetail> getPaymentFeeDetails() {
        return paymentFeeDetails;
    }

    public void setPaymentFeeDetails(List<PaymentFeeDetail> paymentFeeDetails) {
        this.paymentFeeDetails = paymentFeeDetails;
    }

    @Override
    public PaymentFeeDetail getItem(int position) {
        return paymentFeeDetails.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PaymentFeeDetail    detail  =   getItem(position);
        if (null==convertView){
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView     =   inflater.inflate(R.layout.fee_payment_adapter_layout,parent,false);
            holder      =   new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder,detail);
        return convertView;
    }

    private void setData(ViewHolder holder, PaymentFeeDetail detail){
        // The watcher of the row's earlier bind goes first, so the texts set below change no item.
        holder.pendingAmountEV.removeTextChangedListener(holder.pendingAmountWatcher);
        holder.totalAmountTV.setText(null!=detail.getTotalAmount() ? detail.getTotalAmount() : "");
        holder.pendingAmountEV.setText(null!=detail.getPendingAmount() ? detail.getPendingAmount() : "");
        holder.feetypeTV.setText(null!=detail.getFeeType() ? detail.getFeeType() : "");
        holder.checkedIV.setBackgroundResource(!detail.isChecked() ? R.drawable.sq_checkbox : R.drawable.sq_checkbox_f);
        // The click handler reads the item from the tag at click time, so a recycled row acts on
        // the item it currently shows.
        holder.checkListLL.setTag(detail);
        // Flips the item's checked flag, redraws so the checkbox image follows, then passes
        // R.id.checkedIV and the whole list to the callback.
        holder.checkListLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentFeeDetail    detail1     =   (PaymentFeeDetail) v.getTag();
                detail1.setChecked(!detail1.isChecked());
                notifyDataSetChanged();
                onEventCallBack.onEvent(R.id.checkedIV, paymentFeeDetails);
            }
        });
        // The watcher below finds its item through this tag rather than a captured variable.
        holder.pendingAmountEV.setTag(detail);
        // A fresh watcher for each bind is kept in the holder so that the next bind can remove
        // exactly this one.
        holder.pendingAmountWatcher = new MyTextWatcher(holder.pendingAmountEV) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText    editText    =   getEditTextView();
                PaymentFeeDetail    detail    =   (PaymentFeeDetail) editText.getTag();
                detail.setPendingAmount(s.toString());
                onEventCallBack.onEvent(R.id.checkedIV, paymentFeeDetails);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        // Attached only after setText at the top of setData, so filling in the bound value does
        // not report a change.
        holder.pendingAmountEV.addTextChangedListener(holder.pendingAmountWatcher);
    }

    public class ViewHolder{

        private TextView    totalAmountTV;

        private EditText pendingAmountEV;

        private TextView    feetypeTV;

        private ImageView   checkedIV;

        private LinearLayout    checkListLL;

        /**
         * The watcher attached in the last bind; it stays unset until the first bind.
         */
        private MyTextWatcher   pendingAmountWatcher;

        public ViewHolder(View view) {
            totalAmountTV   =   (TextView) view.findViewById(R.id.totalAmountTV);
            pendingAmountEV   =   (EditText) view.findViewById(R.id.pendingAmountEV);
            feetypeTV   =   (TextView) view.findViewById(R.id.feetypeTV);
            checkedIV   =   (ImageView) view.findViewById(R.id.checkedIV);
            checkListLL =   (LinearLayout) view.findViewById(R.id.checkListLL);
        }
    }
}
