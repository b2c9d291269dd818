/*
 * Shows the same BMI result as the result activity, but inside a fragment, reading "BMI",
 * "IDEALWEIGHT" and "DIAGNOSTIC" from the fragment arguments instead of intent extras.
 * onCreateView inflates the shared result layout and picks the tinted figure through
 * Utils.getPoidsDrawable. It then hides the finish button and shows one of three status panels
 * with the diagnostic text.
 */
package com.torvovan.idealweightpro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.software.shell.fab.ActionButton;

public class ResultFragment extends Fragment{

    private ImageView poids_img;
    private TextView status_imc1;
    private TextView status_imc2;
    private TextView status_imc3;
    private RelativeLayout status_layout1;
    private RelativeLayout status_layout2;
    private RelativeLayout status_layout3;
    private TextView bmi_result;
    private ActionButton button_finish;
    private TextView textview_ideal;
    private float bmi = 0f;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.result,container,false);

        // Arguments must be set before the fragment is shown. With none, getArguments returns null
        // and parsing on the next line fails.
        Bundle bundle = getArguments();

        // A missing or non-numeric "BMI" string makes this parse throw.
        bmi = Float.valueOf(bundle.getString("BMI"));

        poids_img = (ImageView) viewRoot.findViewById(R.id.poids_img);

        Drawable poids = Utils.getPoidsDrawable(getActivity(), bmi);
        poids_img.setImageDrawable(poids);

        bmi_result = (TextView) viewRoot.findViewById(R.id.bmi_result);

        button_finish = (ActionButton) viewRoot.findViewById(R.id.button_finish);
        // Hidden here, and unlike in the activity no click handler is attached to it.
        button_finish.setVisibility(View.GONE);

        status_layout1 = (RelativeLayout) viewRoot.findViewById(R.id.status_imc_layout1);
        status_layout2 = (RelativeLayout) viewRoot.findViewById(R.id.status_imc_layout2);
        status_layout3 = (RelativeLayout) viewRoot.findViewById(R.id.status_imc_layout3);
        status_imc1 = (TextView) viewRoot.findViewById(R.id.status_imc1) ;
        status_imc2 = (TextView) viewRoot.findViewById(R.id.status_imc2) ;
        status_imc3 = (TextView) viewRoot.findViewById(R.id.status_imc3) ;

        textview_ideal = (TextView) viewRoot.findViewById(R.id.result_poids);
        textview_ideal.setText(bundle.getString("IDEALWEIGHT"));

        bmi_result.setText(getString(R.string.q_3) + " = "+ String.valueOf(bmi));
        // Same bands as the activity: up to 18.5, above 18.5 up to 30, and above 30. For example,
        // a BMI of 31.2 shows the third panel with its text in the max colour.
        if (bmi <= 18.5) {
            status_layout1.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.min));
            status_imc1.setText(bundle.getString("DIAGNOSTIC"));
        } else if (bmi > 18.5 && bmi <= 30) {
            status_layout2.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.primary));
            status_imc2.setText(bundle.getString("DIAGNOSTIC"));
        } else if (bmi > 30) {
            status_layout3.setVisibility(View.VISIBLE);
            bmi_result.setTextColor(getResources().getColor(R.color.max));
            status_imc3.setText(bundle.getString("DIAGNOSTIC"));
        }

        return viewRoot;
    }
    /**
     * Only delegates to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
