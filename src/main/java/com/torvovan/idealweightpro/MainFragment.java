/*
 * Collects sex, frame, height, weight and a date. On OK it validates them, converts US inputs to
 * centimetres and kilograms, and builds Imc and IdealWeight. The results go into an intent
 * carrying IDEALWEIGHT, BMI and DIAGNOSTIC strings, which is handed to the host through Callback
 * instead of being started here. The unit system is re-read from Utils.getUnit on every resume,
 * and the date picker edits a Calendar whose year sets the age.
 */
package com.torvovan.idealweightpro;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.software.shell.fab.ActionButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MainFragment extends Fragment {

    private Spinner spinner_sex;
    private Spinner spinner_ossature;
    private EditText editText_size;
    private EditText editText_weight;
    private EditText editText_date;

    private ActionButton button_ok;

    private Imc imc;
    private IdealWeight idealWeight;

    /**
     * The date shown in editText_date. It starts as now and is moved by the date picker; only its
     * year is used, as the birth year.
     */
    private Calendar mcurrentDate;
    /**
     * Current year, captured once when the view is created.
     */
    private int dYear;
    private TextView title_weight_indice;
    private TextView title_size_indice;
    private TextView title_unit;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String unitStr;
    /**
     * 0 for US units, 1 for metric. It stays null until setUnitUs or setUnitFr runs in
     * onCreateView, which happens before the button can be pressed.
     */
    private Integer unit;

    /**
     * Category labels read by getDiagnostic, which indexes up to 5, so the resource needs at least
     * six entries.
     */
    private String[] diagnostic;

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.mainview, container, false);

        mcurrentDate=Calendar.getInstance();
        dYear = mcurrentDate.get(Calendar.YEAR);

        diagnostic= getResources().getStringArray(R.array.imc_desc);

        title_size_indice=(TextView)rootView.findViewById(R.id.title_size_indice);
        title_weight_indice=(TextView)rootView.findViewById(R.id.title_weight_indice);
        title_unit=(TextView)rootView.findViewById(R.id.textview_unit);
        spinner_sex=(Spinner)rootView.findViewById(R.id.spinner_sex);
        spinner_ossature=(Spinner)rootView.findViewById(R.id.spinner_ossature);
        editText_size=(EditText)rootView.findViewById(R.id.editText_size);
        editText_weight=(EditText)rootView.findViewById(R.id.editText_weight);
        editText_date=(EditText)rootView.findViewById(R.id.editText_date);

        // Must run after editText_date is found, since it writes into that field; it first shows
        // today's date.
        updateDate();

        button_ok=(ActionButton)rootView.findViewById(R.id.button_ok);
        ArrayAdapter<CharSequence> gender_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.sex, R.layout.support_simple_spinner_dropdown_item);

        ArrayAdapter<CharSequence> ossature_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.ossatures, R.layout.support_simple_spinner_dropdown_item);

        spinner_sex.setAdapter(gender_adapter);
        // Position 1 means female, because the click handler treats only position 0 as male; frame
        // position 1 below maps to factor 0.90 in IdealWeight.
        spinner_sex.setSelection(1);

        spinner_ossature.setAdapter(ossature_adapter);
        spinner_ossature.setSelection(1);

        unitStr=Utils.getUnit(getActivity());

        title_unit.setText("---- " + unitStr + " ----");

        if(unitStr.equals(getActivity().getString(R.string.fr)))
        {
            setUnitFr();
        }
        else
        {

            setUnitUs();
        }



        button_ok.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Only spaces are stripped before the emptiness test; non-numeric text gets past
                // it and is caught by the parse below.
                if(editText_date.getText().toString().replace(" ","").equals("") || editText_size.getText().toString().replace(" ","").equals("") ||  editText_weight.getText().toString().replace(" ","").equals(""))
                {

                    Toast.makeText(getActivity(),R.string.toast_valid, Toast.LENGTH_SHORT).show();

                } else {

                    Double taille;
                    Double poids;
                    int ageI=0;

                    try {
                        // new Double throws NumberFormatException on text such as "1,75"; a toast
                        // is shown and nothing is built.
                        taille = new Double(editText_size.getText().toString());

                        poids = new Double(editText_weight.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.toast_incorrect, Toast.LENGTH_SHORT).show();
                        return;
                    }



                    Boolean sex = true;

                    // Position 0 means male (true), matching IdealWeight's sexe flag.
                    if (spinner_sex.getSelectedItemPosition() == 0) {
                        sex = true;
                    } else sex = false;

                    //Unit en US

                    if (unit==0) {

                        // US inputs are inches and pounds: 70 in becomes 177.8 cm, and 150 lb
                        // becomes about 68.04 kg.
                        taille=taille * 2.54;
                        poids=poids * 0.45359237;
                    }

                    // Height in centimetres, for the ideal weight
                    Double tailleCm =taille;

                    // BMI and checkHeight take metres. tailleCm keeps centimetres for
                    // IdealWeight.
                    taille=taille/100;


                    // Age is the difference of years only. A date picked 30 years back gives 30
                    // whatever the month, and the untouched default date gives 0.
                    ageI=  dYear-mcurrentDate.get(Calendar.YEAR) ;



                    // Height is checked before weight, so when both are out of range only the
                    // height toast appears.
                    if (Utils.checkHeight(taille)) {
                        if (Utils.checkWeight(poids)) {

                            imc = new Imc(taille, poids);
                            // Takes tailleCm rather than the metre value, and passes the frame
                            // spinner position as the frame index.
                            idealWeight = new IdealWeight(tailleCm, sex, ageI, spinner_ossature.getSelectedItemPosition());

                            // Built here, but the host starts it only in single-pane mode; the
                            // host must implement Callback or the cast below fails.
                            Intent resultActivity = new Intent(getActivity(), ResultActivity.class);



                            if(unit==0)
                            {
                                // intValue truncates, so 65.35 shows as 65; index 1 of the unit
                                // array is the weight label.
                                resultActivity.putExtra("IDEALWEIGHT", String.valueOf(idealWeight.getIdealWeightUs().intValue()) + " " + getResources().getStringArray(R.array.unit_us)[1]);

                            } else {

                                resultActivity.putExtra("IDEALWEIGHT", String.valueOf(idealWeight.getIdealWeight().intValue()) + " " + getResources().getStringArray(R.array.unit_fr)[1]);

                            }

                            // %10.1f pads to ten characters with leading spaces, which replace
                            // removes; Locale.US keeps a dot decimal so the string parses back
                            // below.
                            resultActivity.putExtra("BMI", String.format(Locale.US, "%10.1f", imc.getImc()).replace(" ", ""));
                            // The diagnostic uses the rounded BMI so that it agrees with the shown
                            // number: 18.54 shows as 18.5 and is classed as diagnostic[1].
                            resultActivity.putExtra("DIAGNOSTIC", getDiagnostic(new Double(String.format(Locale.US, "%10.1f", imc.getImc()).replace(" ", ""))));
                            ((Callback) getActivity()).onClick(resultActivity);

                        } else
                            Toast.makeText(getActivity(), getString(R.string.toast_incorrect) + " : " + getString(R.string.weight), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), getString(R.string.toast_incorrect) + " : " + getString(R.string.size), Toast.LENGTH_SHORT).show();

                }
            }
        });


        editText_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mYear=mcurrentDate.get(Calendar.YEAR);
                mMonth=mcurrentDate.get(Calendar.MONTH);
                mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        mcurrentDate.set(Calendar.YEAR, selectedyear);
                        mcurrentDate.set(Calendar.MONTH, selectedmonth);
                        mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                        updateDate();

                    }
                }, mYear, mMonth, mDay);
                mDatePicker.setTitle(getString(R.string.date));
                mDatePicker.show();
            }


        });

        return rootView;
    }

    /**
     * Implemented by the host activity to receive the result intent; MainActivity either starts it
     * or turns its extras into a ResultFragment.
     */
    public interface Callback {
        public void onClick(Intent parameters);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-reads the unit so that a change made in settings applies on return; text already typed is
     * not converted.
     */
    public void onResume() {
        super.onResume();

        unitStr=Utils.getUnit(getActivity());

        title_unit.setText("---- " + unitStr + " ----");

        if(unitStr.equals(getActivity().getString(R.string.fr)))
        {
            setUnitFr();
        }
        else
        {

            setUnitUs();
        }
    }



    private void updateDate() {

        String myFormat = "MM/dd/yyyy";

        // A fixed US locale keeps the field's format independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
        editText_date.setText(sdf.format(mcurrentDate.getTime()));
    }


    /**
     * Each band includes its upper bound: values up to 16.5, 18.5, 25, 30 and 35 map to indices 0
     * to 4, and anything above 35 maps to 5. NaN fails every test and yields an empty string.
     */
    public String getDiagnostic(Double imc){
        return (imc<=16.5) ? diagnostic[0] : ((imc>16.5) && (imc<=18.5)) ? diagnostic[1] :((imc>18.5) && (imc<=25.0)) ? diagnostic[2] :((imc>25.0) && (imc<=30.0)) ? diagnostic[3] : ((imc>30.0) && (imc<=35.0)) ? diagnostic[4] : (imc> 35) ? diagnostic[5]: "";
    }

    /**
     * Index 0 of each unit array labels height and index 1 labels weight; the unit flag set here
     * drives conversion and output in the click handler.
     */
    public void setUnitUs(){
        title_size_indice.setText(getResources().getStringArray(R.array.unit_us)[0]);
        title_weight_indice.setText(getResources().getStringArray(R.array.unit_us)[1]);
        unit=0;
    }

    public void setUnitFr(){
        title_size_indice.setText(getResources().getStringArray(R.array.unit_fr)[0]);
        title_weight_indice.setText(getResources().getStringArray(R.array.unit_fr)[1]);
        unit=1;
    }



}
