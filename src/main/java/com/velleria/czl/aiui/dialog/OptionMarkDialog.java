/*
 * Bottom-sheet picker that returns one text choice through OnChooseOptionListener. The choice is
 * either the default (an empty string), a free-text custom entry, or the selected grid items from
 * infos joined with "、". Three inputs share state: isShowDefault, the position-to-selected map,
 * and the custom EditText. Choosing in one source clears the others, so normally one source is
 * active when confirm is tapped. setTitle, setInfos and setMuilt are read in onCreate and must be
 * set before the first show. The listener is called without a null check, so it must be set before
 * confirm is tapped.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.MarkAdapter;
import com.velleria.czl.utils.StringUtil;

import java.util.HashMap;

public class OptionMarkDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    ImageView mCloseIv;
    LinearLayout mDefaultLl;
    TextView mDefaultTv;
    EditText mCustomEt;
    GridView mMarkGv;
    TextView mSureTv;
    TextView mTitleTv;

    public OptionMarkDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * While true, confirm reports an empty string regardless of grid or text.
     */
    boolean isShowDefault = true;   // 是否显示默认
    boolean isMuilt = false;    // 是否可以多选
    String title;
    String custom;
    MarkAdapter markAdapter;
    String[] infos;
    /**
     * Grid position to selected flag; a missing key or false means unselected. The same instance
     * is handed to the adapter, so edits here drive what it draws after notifyDataSetChanged.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();

    public void setMuilt(boolean isMuilt) {
        this.isMuilt = isMuilt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public interface OnChooseOptionListener {
        void onChooseOption(String key);
    }
    OnChooseOptionListener onChooseOptionListener;

    public void setOnChooseOptionListener(OnChooseOptionListener onChooseOptionListener) {
        this.onChooseOptionListener = onChooseOptionListener;
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_mark);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Full width, content height, anchored to the bottom with a slide animation.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        mTitleTv = findViewById(R.id.m_title_tv);
        mCloseIv = findViewById(R.id.m_close_iv);
        mDefaultLl = findViewById(R.id.m_default_ll);
        mDefaultTv = findViewById(R.id.m_default_tv);
        mCustomEt = findViewById(R.id.m_custom_et);
        mMarkGv = findViewById(R.id.m_mark_gv);
        mSureTv = findViewById(R.id.m_sure_tv);

        if(isMuilt) {
            // In multi-select mode a grey hint is appended via Html.fromHtml; the title is
            // inserted into HTML, so any markup characters in it are interpreted.
            mTitleTv.setText(Html.fromHtml(title + "<font color='#999999'>(可多选)</font>"));
        } else
            mTitleTv.setText(title);

        mCustomEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text clears the grid selection and turns the default off. Erasing
                // the text back to empty restores neither.
                if (s.toString().length() > 0) {
                    map.clear();
                    // markAdapter is assigned later in onCreate, but this watcher only runs on
                    // edits after onCreate finishes.
                    markAdapter.setMap(map);
                    markAdapter.notifyDataSetChanged();

                    if(isShowDefault) {
                        isShowDefault = false;
                        showDefaultView();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        markAdapter = new MarkAdapter(context);
        markAdapter.setMap(map);
        markAdapter.setInfos(infos);
        mMarkGv.setAdapter(markAdapter);
        mMarkGv.setOnItemClickListener(this);

        mCloseIv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        mDefaultLl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_close_iv) {
            dismiss();
        } else if (id == R.id.m_default_ll) {
            // Toggles the default row. Turning it on also clears the grid selection but leaves the
            // typed text. Turning it off selects nothing, so a confirm with empty text then yields
            // "" from the grid loop.
            if(isShowDefault) {
                isShowDefault = false;
            } else {
                isShowDefault = true;
                map.clear();

                markAdapter.setMap(map);
                markAdapter.notifyDataSetChanged();
            }
            showDefaultView();
        } else if (id == R.id.m_sure_tv) {
            custom = mCustomEt.getText().toString();
            String selection = "";
            // Priority is default, then non-blank custom text (sent untrimmed), then the grid.
            // Example: infos {"A","B","C"} with positions 0 and 2 selected gives "A、C".
            if(isShowDefault) {
                onChooseOptionListener.onChooseOption(selection);
            } else {
                if(!StringUtil.isEmpty(custom.trim())) {
                    selection = custom;
                    onChooseOptionListener.onChooseOption(selection);
                } else {
                    // Walks positions in order so joined items keep infos order; infos must be
                    // non-null here.
                    for (int i = 0; i < infos.length; i++) {
                        if(map.get(i) != null && map.get(i)) {
                            if(StringUtil.isEmpty(selection))
                                selection = infos[i];
                            else
                                selection += "、" + infos[i];
                        }
                    }
                    onChooseOptionListener.onChooseOption(selection);
                }
            }
            dismiss();
        }
    }

    private void showDefaultView() {
        mDefaultLl.setBackgroundResource(isShowDefault ? R.drawable.rect_theme_white_8 : R.drawable.rect_white_8);
        mDefaultTv.setTextColor(ContextCompat.getColor(context, isShowDefault ? R.color.theme_color : R.color.title_color));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if(isMuilt) {
            // Multi-select: flips only the tapped position.
            if(map.get(position) != null && map.get(position)) {
                map.put(position, false);
            } else {
                map.put(position, true);
            }
        } else {
            // Single-select: clears every other entry; tapping the already-selected item leaves
            // nothing selected.
            if(map.get(position) != null && map.get(position)) {
                map.clear();
                map.put(position, false);
            } else {
                map.clear();
                map.put(position, true);
            }
        }

        markAdapter.setMap(map);
        markAdapter.notifyDataSetChanged();

        // Any grid tap turns the default off and empties the text. The setText("") re-enters
        // onTextChanged with empty text, which does nothing, so the selection just made survives.
        isShowDefault = false;
        showDefaultView();

        mCustomEt.setText("");
    }
}
