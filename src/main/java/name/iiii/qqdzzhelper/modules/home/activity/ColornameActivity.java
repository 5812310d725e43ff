/*
 * Builds a two-part game nickname in which the second part gets a user-chosen color, and copies
 * the coded result to the clipboard. Both text fields mirror their input into preview TextViews as
 * the user types. The color picker dialog recolors the second field and its preview, and stores
 * the chosen color as a hex string. The copy button joins the first part, the bracketed hex code
 * and the second part into a single string.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.publics.utils.ColorUtils;
import name.iiii.qqdzzhelper.publics.utils.T;

public class ColornameActivity extends IBaseActivity {
    private Button pick_color_btn,copy_color_btn;
    private EditText first_name_et,second_name_et;

    private TextView show_first_name_tv,show_second_name_tv;
    /**
     * Hex code inserted between the two name parts; it keeps its initial value until the user
     * confirms a color in the picker.
     */
    private String color_str;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorname);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        setTitle("彩色游戏昵称编辑器");

        // Default code used when no color has been picked yet.
        color_str="FFFFFF";
        pick_color_btn = getViewById(R.id.pick_color_btn);
        copy_color_btn = getViewById(R.id.copy_color_btn);
        first_name_et = getViewById(R.id.first_name_et);
        second_name_et = getViewById(R.id.second_name_et);

        show_first_name_tv = getViewById(R.id.show_first_name_tv);
        show_second_name_tv = getViewById(R.id.show_second_name_tv);

        pick_color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                    .with(mContext)
                    .setTitle("选择颜色")
                    .initialColor(getResources().getColor(R.color.white))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .showAlphaSlider(false)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("确定", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            second_name_et.setTextColor(selectedColor);
                            show_second_name_tv.setTextColor(selectedColor);
                            // Stores the confirmed color as text for the copy button; the preview
                            // colors come from the int value directly.
                            color_str=ColorUtils.toHexEncoding(selectedColor);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build()
                    .show();
            }
        });

    }

    @Override
    public void initDatas() {
        first_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the whole current text on every change, so the preview always matches
                // the field.
                show_first_name_tv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        second_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                show_second_name_tv.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        copy_color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showShort(mContext,"复制成功，到游戏中粘贴即可");
                // With the default code, a first part "ab" and a second part "cd" give
                // ab[FFFFFF]cd. The toast above is shown before the copy is attempted.
                String name_code=first_name_et.getText().toString()+"["+color_str+"]"+second_name_et.getText().toString();
                // Devices above API 11 use the ClipData clipboard; API 11 itself and older take
                // the android.text clipboard branch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("name_code", name_code);
                    clip.setPrimaryClip(mClipData);
                } else {
                    android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(name_code);
                }
            }
        });
    }
}
