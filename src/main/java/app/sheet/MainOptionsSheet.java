/*
 * Bottom sheet of file actions for one list item. onAttach casts the host context to
 * MainOptionsListener. onCreateView inflates the layout, finds the option rows, hides rename and
 * properties, and calls bindValuesFormBundle. That method reads "pos" and "name_file" from the
 * arguments, gives each row a debounced listener that carries that position, and fills in the name
 * and delete labels. A chosen row reports its option string and the position to the host, then
 * dismisses the sheet.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import quavivik.videoplayer.flash.projector.R;

public class MainOptionsSheet extends BottomSheetDialogFragment {

    public MainOptionsListener listener;
    public LinearLayout hideOption;
    public LinearLayout renameOption;
    public LinearLayout deleteOption;
    public LinearLayout propertiesOption;
    public TextView nameText;
    public TextView deleteText;
    public ImageView deleteIcon;
    public int position;
    public String fileName;

    public MainOptionsSheet() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement MainOptionsListener the cast fails, and the rethrown
            // exception stops the attach.
            listener = (MainOptionsListener) context;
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
        hideOption = v.findViewById(R.id.lv_hide_bottom_main);
        renameOption = v.findViewById(R.id.lv_bottomSheet_rename);
        deleteOption = v.findViewById(R.id.lv_share_vList);
        propertiesOption = v.findViewById(R.id.lv_properties_main);
        deleteIcon = v.findViewById(R.id.img_delete_main_bottomView);
        deleteText = v.findViewById(R.id.tv_delete_main_bottomView);
        nameText = v.findViewById(R.id.tv_bottomScreen_name);
        // These rows still get listeners in bindClickListeners, but while they are GONE they
        // cannot be tapped.
        renameOption.setVisibility(View.GONE);
        propertiesOption.setVisibility(View.GONE);
        bindValuesFormBundle();
        return v;
    }

    /**
     * Each row gets its own listener with debounce time 2000. The position is copied into every
     * listener here, so changing the position field later does not change what they report.
     */
    public final void bindClickListeners(int pos) {
        hideOption.setOnClickListener(new HideMainClickListener(this, 2000, pos));
        renameOption.setOnClickListener(new RenameMainClickListener(this, 2000, pos));
        deleteOption.setOnClickListener(new DeleteMainClickListener(this, 2000, pos));
        propertiesOption.setOnClickListener(new PropertiesMainClickListener(this, 2000, pos));
    }

    private void bindValuesFormBundle() {
        final Bundle arguments = getArguments();
        // Without arguments no click listeners are attached, so no row does anything, position
        // stays 0 and fileName stays null.
        if (arguments != null) {
            position = arguments.getInt("pos");
            fileName = arguments.getString("name_file");
            bindClickListeners(position);
        }

        // The delete icon and label are set on every path, whether or not arguments were given.
        deleteIcon.setImageResource(R.drawable.s_delete);
        deleteText.setText(R.string.delete);
        nameText.setText(fileName);
    }

    public interface MainOptionsListener {
        void onOptionSelected(String option, int pos);
    }
}
