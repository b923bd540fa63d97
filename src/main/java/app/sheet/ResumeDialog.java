/*
 * Dialog that asks whether to start a video over or resume it. onAttach casts the host to both
 * listener interfaces. onCreateView wires the start text, the resume text and the check box to
 * debounced listeners. All three pass the clicked view to clickListener.onClicked, and the start
 * and resume listeners then dismiss the dialog. Every dismissal ends in onDismiss, which reports
 * to dismissListener.
 */
package app.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import quavivik.videoplayer.flash.projector.R;

public class ResumeDialog extends DialogFragment {

    public TextView titleText;
    public TextView startText;
    public TextView resumeText;
    public CheckBox checkBox;
    public ResumeActionListener clickListener;
    public ResumeDismissListener dismissListener;
    public String videoTitle;

    public ResumeDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts sit in one try, so the host must implement both interfaces. If only the
            // second cast fails, clickListener is already set but the attach still throws.
            clickListener = (ResumeActionListener) context;
            dismissListener = (ResumeDismissListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.umvalresume_dialog, container, false);

        titleText = rootView.findViewById(R.id.tv_title_resume_dialog);
        startText = rootView.findViewById(R.id.tv_start_resume_dialog);
        resumeText = rootView.findViewById(R.id.tv_res_resume_dialog);
        checkBox = rootView.findViewById(R.id.cb_resume_dialog);
        // Each view gets its own listener object with debounce time 2000.
        startText.setOnClickListener(new StartOverClickListener(this, 2000));
        resumeText.setOnClickListener(new ResumeClickListener(this, 2000));
        checkBox.setOnClickListener(new CheckBoxClickListener(this, 2000));
        bindValuesFormBundle();
        return rootView;
    }

    private void bindValuesFormBundle() {
        final Bundle arguments = getArguments();
        // The title is set only when arguments exist. Otherwise the text from the layout stays as
        // it is.
        if (arguments != null) {
            videoTitle = arguments.getString("video_title");
            titleText.setText(videoTitle);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Always reports "dismiss", whichever way the dialog was closed. dismissListener is set
        // only in onAttach.
        dismissListener.onDismissed("dismiss");
    }

    public interface ResumeActionListener {
        void onClicked(View v);
    }

    public interface ResumeDismissListener {
        void onDismissed(String value);
    }

}
