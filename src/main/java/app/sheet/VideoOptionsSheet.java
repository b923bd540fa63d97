/*
 * Bottom sheet of actions for one video. It has two option sets in the same layout, and the "FROM"
 * argument picks which one is shown. onAttach casts the host to VideoOptionsListener. onCreateView
 * inflates the layout, finds both containers and calls bindGetObjectFromBundle. That method reads
 * "click_position" and "name" and shows either the private rows or the video-list rows, giving
 * each row a debounced listener that carries the position. A chosen row reports a fixed option
 * string and the position to the host, then dismisses the sheet.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

import util.AppUtils;
import quavivik.videoplayer.flash.projector.R;

public class VideoOptionsSheet extends BottomSheetDialogFragment {
    public VideoOptionsListener listener;

    public TextView nameText;
    public LinearLayout privateList;
    public LinearLayout listOptions;
    public LinearLayout renameOption;
    public LinearLayout hideOption;
    public LinearLayout shareOption;
    public LinearLayout propertiesOption;
    public LinearLayout unlockPrivateOption;
    public LinearLayout deletePrivateOption;
    public LinearLayout propertiesPrivateOption;

    public int position;
    public String fileName;

    public VideoOptionsSheet() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (VideoOptionsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.umvalbottom_sheet_layout, container, false);
        // Only one of these two containers is made visible, depending on "FROM".
        privateList = v.findViewById(R.id.lv_bottomSheet_vListPrivate);
        listOptions = v.findViewById(R.id.lv_bottomSheet_vList);

        // This runs before the "pos" read below, so the listeners have already taken the position
        // from "click_position". For example, with click_position 3 and pos 5 the listeners report
        // 3 while the field becomes 5. If "pos" is missing, getInt returns 0 and the field is set
        // to 0.
        bindGetObjectFromBundle(v);
        try {
            final Bundle arguments = getArguments();
            if (arguments != null) {
                position = arguments.getInt("pos");
                arguments.getString("name_file");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The activity is null when the sheet is not attached, and null is then passed on.
            AppUtils.showToast(getActivity(), "Some error occurs");
        }

        return v;
    }

    private void bindGetObjectFromBundle(View v) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "click_position" gives 0.
            position = arguments.getInt("click_position", 0);
            fileName = arguments.getString("name");

            // equalsIgnoreCase is called on the literal, so a missing "FROM" matches neither
            // branch. In that case no listeners are set, no name is shown, and both containers
            // keep their layout visibility.
            if ("private".equalsIgnoreCase(arguments.getString("FROM"))) {
                final int pos = position;
                privateList.setVisibility(View.VISIBLE);
                listOptions.setVisibility(View.GONE);
                propertiesPrivateOption = v.findViewById(R.id.lv_propertiesPrivate);
                unlockPrivateOption = v.findViewById(R.id.lv_unLockPrivate);
                deletePrivateOption = v.findViewById(R.id.lv_deletePrivate);
                nameText = v.findViewById(R.id.tv_bottomScreen_name);
                // The properties row is hidden yet still gets a listener below, and it cannot be
                // tapped while GONE.
                propertiesPrivateOption.setVisibility(View.GONE);
                // The private branch shows the full "name" string, while the video-list branch
                // below shows only the file name.
                nameText.setText(fileName);
                unlockPrivateOption.setOnClickListener(new UnlockPrivateClickListener(this, 2000, pos));
                deletePrivateOption.setOnClickListener(new DeletePrivateClickListener(this, 2000, pos));
                propertiesPrivateOption.setOnClickListener(new PropertiesPrivateClickListener(this, 2000, pos));
            } else if ("video_list".equalsIgnoreCase(arguments.getString("FROM"))) {
                final int pos = position;
                privateList.setVisibility(View.GONE);
                listOptions.setVisibility(View.VISIBLE);
                hideOption = v.findViewById(R.id.lv_hide_bottom_main);
                renameOption = v.findViewById(R.id.lv_bottomSheet_rename);
                shareOption = v.findViewById(R.id.lv_share_vList);
                propertiesOption = v.findViewById(R.id.lv_properties_main);
                nameText = v.findViewById(R.id.tv_bottomScreen_name);
                // getName keeps the part after the last separator, so "/storage/Movies/clip.mp4"
                // shows as "clip.mp4". A null "name" makes the File constructor throw
                // NullPointerException, and that is outside the try in onCreateView.
                nameText.setText(new File(fileName).getName());
                hideOption.setOnClickListener(new HideClickListener(this, 2000, pos));
                propertiesOption.setOnClickListener(new PropertiesClickListener(this, 2000, pos));
                renameOption.setOnClickListener(new RenameClickListener(this, 2000, pos));
                shareOption.setOnClickListener(new ShareClickListener(this, 2000, pos));
            }
        }
    }

    public interface VideoOptionsListener {
        void onOptionSelected(String option, int clickedPosition);
    }
}
