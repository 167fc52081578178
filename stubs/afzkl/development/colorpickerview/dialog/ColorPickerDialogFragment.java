/*
 * Stand-in for the colour picker dialog (afzkl.development.colorpickerview.dialog), written from
 * the project's callers: an AlertDialog with red, green and blue SeekBars (and alpha when asked),
 * tagged "alpha", "red", "green", "blue", starting from the initial colour, and a preview of the
 * colour. OK reports the colour to the showing activity's onColorSelected; any dismiss reports
 * onDialogDismissed.
 */
package afzkl.development.colorpickerview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialogFragment extends DialogFragment {
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_OK = "ok";
    private static final String ARG_COLOR = "color";
    private static final String ARG_ALPHA = "alpha";

    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    private int dialogId;
    private int color;
    private View preview;

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okButtonText,
                                                        int initialColor, boolean showAlphaSlider) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, dialogId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OK, okButtonText);
        args.putInt(ARG_COLOR, initialColor);
        args.putBoolean(ARG_ALPHA, showAlphaSlider);
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        dialogId = args.getInt(ARG_ID);
        color = args.getInt(ARG_COLOR);

        Activity activity = getActivity();
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        preview = new View(activity);
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));

        if (args.getBoolean(ARG_ALPHA)) {
            addChannel(content, "alpha", "Alpha", Color.alpha(color));
        }
        addChannel(content, "red", "Red", Color.red(color));
        addChannel(content, "green", "Green", Color.green(color));
        addChannel(content, "blue", "Blue", Color.blue(color));

        String ok = args.getString(ARG_OK);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, getTheme())
                .setView(content)
                .setPositiveButton(ok != null ? ok : "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity owner = getActivity();
                        if (owner instanceof ColorPickerDialogListener) {
                            ((ColorPickerDialogListener) owner).onColorSelected(dialogId, color);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        String title = args.getString(ARG_TITLE);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Each channel here is a plain SeekBar from 0 to 255, tagged with its channel name, unlike the
     * library's dialog, which picks the colour on a ColorPickerView with hue, saturation and value
     * panels.
     */
    private void addChannel(LinearLayout content, final String tag, String label, int value) {
        TextView name = new TextView(getActivity());
        name.setText(label);
        content.addView(name);
        SeekBar bar = new SeekBar(getActivity());
        bar.setTag(tag);
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int a = Color.alpha(color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                switch (tag) {
                    case "alpha":
                        a = progress;
                        break;
                    case "red":
                        r = progress;
                        break;
                    case "green":
                        g = progress;
                        break;
                    default:
                        b = progress;
                        break;
                }
                color = Color.argb(a, r, g, b);
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(bar);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity owner = getActivity();
        if (owner instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) owner).onDialogDismissed(dialogId);
        }
    }
}
