/*
 * Shows a bottom sheet of four number pickers for hours, minutes, seconds and milliseconds, preset
 * from either the start or the end time in the arguments, and reports the chosen time in
 * milliseconds. onCreateView splits the preset time into parts, positions the pickers and records
 * each picker change in a string holder. On Done, unchanged parts fall back to their preset
 * values, the parts are summed back into milliseconds and checked against the media duration and
 * the opposite bound. A passing time goes to the listener that onAttach takes from the host, and
 * the sheet closes.
 */
package filter;

import alyaanah.video_converter.mutevideo.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.concurrent.TimeUnit;

public class ClipTimePicker extends BottomSheetDialogFragment{

    /**
     * onAttach sets this when the host context implements TimeListener; otherwise it keeps its
     * previous value.
     */
    public TimeListener listener;
    
    
    public interface TimeListener{
        public void onTimeSelected(long time);
    }
    
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a TimeListener makes this cast throw ClassCastException, which is
            // caught so attaching still succeeds.
            listener = (TimeListener) context;
        } catch (RuntimeException e) {
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_bottomfragment, container, false);

        // getArguments() is used without a null check, so the bundle must be set before the sheet
        // is shown; a missing long key reads as 0.
        long startDurMillis = getArguments().getLong("startDur");
        long endtDurMillis = getArguments().getLong("endDur");
        // true means start-time mode, and false or a missing key means end-time mode; the mode
        // picks the title, the preset and the bound checked on Done.
        boolean isFromForStartDur = getArguments().getBoolean("time");
        long mediaFileDuration = getArguments().getLong("mediaFile");


        long selectedTime = isFromForStartDur?startDurMillis:endtDurMillis;

        TextView tvSelectTime = view.findViewById(R.id.tvSelectClipDuration);
        if(isFromForStartDur)
        tvSelectTime.setText(R.string.select_start_time);
        else
            tvSelectTime.setText(R.string.select_end_time);

        NumberPicker npHour = view.findViewById(R.id.npHour), npMinute = view.findViewById(R.id.npMinute), npSecond = view.findViewById(R.id.npSeconds), npMiliSec = view.findViewById(R.id.npMiliSeconds);

        setPickerTextColor(npHour);
        setPickerTextColor(npMinute);
        setPickerTextColor(npSecond);
        setPickerTextColor(npMiliSec);

        // Single-element arrays let the anonymous listeners write into these locals; an empty
        // string marks a picker that has reported no change, for which parseOrDefault uses the
        // preset part.
        final String[] mHour = {""}, mMinute = {""}, mSecond = {""}, mMiliSecond = {""};

        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener(){
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                mHour[0] = ""+newVal;
            }
        });

        npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        { @Override public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal)
               { mMinute[0] = ""+newVal; }});

        npSecond.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        { @Override public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal)
               { mSecond[0] = ""+newVal; }});

        npMiliSec.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        { @Override public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal)
               { mMiliSecond[0] = ""+newVal; }});


        LinearLayout llDone = view.findViewById(R.id.llDone);
        ConstraintLayout llCancel = view.findViewById(R.id.cl_cancel_layout);
        llDone.setSelected(true);

        // Each unit is found by subtracting the larger units already taken: 3,723,456 ms gives 1
        // h, 62 − 60 = 2 min, 3,723 − 3,720 = 3 s and 3,723,456 − 3,723,000 = 456 ms.
        long defaultHour = TimeUnit.MILLISECONDS.toHours(selectedTime);
        long defaultMinute = TimeUnit.MILLISECONDS.toMinutes(selectedTime) -
                TimeUnit.HOURS.toMinutes(defaultHour);
        long defaultSecond = TimeUnit.MILLISECONDS.toSeconds(selectedTime) -
                (TimeUnit.HOURS.toSeconds(defaultHour) + TimeUnit.MINUTES.toSeconds(defaultMinute));
        long defaultMillis = TimeUnit.MILLISECONDS.toMillis(selectedTime) -
                (TimeUnit.HOURS.toMillis(defaultHour) + TimeUnit.MINUTES.toMillis(defaultMinute) + TimeUnit.SECONDS.toMillis(defaultSecond));

        // The same split again, used to position the pickers.
        long hour = TimeUnit.MILLISECONDS.toHours(selectedTime);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(selectedTime) -
                TimeUnit.HOURS.toMinutes(hour);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(selectedTime) -
                (TimeUnit.HOURS.toSeconds(hour) + TimeUnit.MINUTES.toSeconds(minutes));
        long millis = TimeUnit.MILLISECONDS.toMillis(selectedTime) -
                (TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds));

        // The hour picker stops at 23, so times of a day or more cannot be chosen; the other
        // ranges match the parts the split produces.
        npHour.setMaxValue(23);
        npHour.setMinValue(0);
        npHour.setValue((int)hour);

        npMinute.setMaxValue(59);
        npMinute.setMinValue(0);
        npMinute.setValue((int)minutes);


        npSecond.setMaxValue(59);
        npSecond.setMinValue(0);
        npSecond.setValue((int)seconds);


        npMiliSec.setMaxValue(999);
        npMiliSec.setMinValue(0);
        npMiliSec.setValue((int)millis);

        setPickerTextColor(npMinute);

        llDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mHour[0]==null||mHour[0]=="")
                     mHour[0] ="";

                if(mMinute[0]==null||mMinute[0]=="")
                       mMinute[0] ="";

                if(mSecond[0]==null||mSecond[0]=="")
                       mSecond[0] ="";

                if(mMiliSecond[0]==null||mMiliSecond[0]=="")
                       mMiliSecond[0] ="";


                // Keeping the example, changing only the seconds picker to 5 keeps 1 h, 2 min and
                // 456 ms from the preset.
                long h = parseOrDefault(ClipTimePicker.this,mHour[0],defaultHour);
                long m = parseOrDefault(ClipTimePicker.this, mMinute[0], defaultMinute);
                long s = parseOrDefault(ClipTimePicker.this, mSecond[0], defaultSecond);
                long ms = parseOrDefault(ClipTimePicker.this, mMiliSecond[0], defaultMillis);

                long updatedHourInMillis = TimeUnit.HOURS.toMillis(h);
                long updatedMinutesInMillis = TimeUnit.MINUTES.toMillis(m);
                long updatedSecondsInMillis = TimeUnit.SECONDS.toMillis(s);

                // For that example: 3,600,000 + 120,000 + 5,000 + 456 = 3,725,456 ms.
                long endDuration = updatedHourInMillis + updatedMinutesInMillis + updatedSecondsInMillis + ms;

                // The media duration is checked first, then the start must not exceed the end and
                // the end must not fall before the start. Equal values pass. Only a passing value
                // reaches the listener, followed by dismiss().
                if(endDuration>mediaFileDuration){
                    Toast.makeText(getContext(),resolveString(getContext(),R.string.updated_time_greated_then_file_duration),Toast.LENGTH_SHORT).show();
                }else{
                    // In start mode with endDur 10,000, choosing 12,000 only shows this toast and
                    // the sheet stays open.
                    if(isFromForStartDur && endDuration>endtDurMillis){
                        Toast.makeText(getContext(),resolveString(getActivity(),R.string.start_larger_then_end),Toast.LENGTH_SHORT).show();
                    }else if(!isFromForStartDur && endDuration<startDurMillis){
                        Toast.makeText(getContext(),resolveString(getActivity(),R.string.end_smaller_then_start),Toast.LENGTH_SHORT).show();
                    }else {
                        listener.onTimeSelected(endDuration);
                        dismiss();
                    }

                }
                }
        });

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Closes without calling the listener.
                  dismiss();
            }
        });

        return view;
    }


    public String resolveString(Context context, int resId) {
        String resourceString = context.getResources().getString(resId);
        return resourceString;
    }


    /**
     * Walks the picker's direct children, sets each EditText among them to opaque black and
     * redraws the picker.
     */
    public void setPickerTextColor(NumberPicker numberPicker) {
        // logic to set text color;
        int color = Color.parseColor("#FF000000");
        int count = numberPicker.getChildCount();
        for(int i = 0; i < count; i++){
            View v = numberPicker.getChildAt(i);
            if(v instanceof EditText){
                ((EditText)v).setTextColor(color);
                numberPicker.invalidate();
            }
        }
    }

    public static long parseOrDefault(ClipTimePicker obj, String dataItem, long defaultValue) {
        // Empty text yields the default; any other text is parsed as a decimal long, and the
        // holders only ever receive picker values written as ""+newVal.
        return dataItem.length() > 0 ? Long.parseLong(dataItem) : defaultValue;
    }
}
