/*
 * Shows a bottom sheet where the user types a comment for a GoodThingDetailsActivity. The draft is
 * stored in the activity's cacheContent, so reopening the sheet restores it. The publish button is
 * enabled and styled only while the text is non-empty. Tapping it closes the sheet and passes the
 * text to the activity's sendComment.
 */
package com.vf.streetstore.good_thing.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;

public class CustomEditTextBottomPopup extends BottomPopupView {
    private String hint;
    /**
     * The type is the concrete activity because the sheet reads and writes its cacheContent and
     * calls its sendComment.
     */
    private GoodThingDetailsActivity context;
    private String content;
    private TextView tv_publish;
    public CustomEditTextBottomPopup(GoodThingDetailsActivity context,String hint) {
        super(context);
        this.hint = hint;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_comment =  findViewById(R.id.et_comment);
        tv_publish =  findViewById(R.id.tv_publish);
        et_comment.setHint(hint);
        // The saved draft is restored with the cursor at its end. cacheContent must be non-null
        // here because isEmpty is called on it.
        if (!context.cacheContent.isEmpty()){
            et_comment.setText(context.cacheContent);
            et_comment.setSelection(context.cacheContent.length());

            tv_publish.setEnabled(true);
            tv_publish.setBackgroundResource(R.drawable.shape_good_screen_item_selected_bg);
            tv_publish.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            tv_publish.setEnabled(false);
            tv_publish.setBackgroundResource(R.drawable.shape_attention_bg);
            tv_publish.setTextColor(Color.parseColor("#FF5E00"));
        }
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String comment = s.toString();
                // Every keystroke writes the draft back, so the text survives if the sheet is
                // dismissed without publishing.
                context.cacheContent = comment;
                // Text made only of spaces counts as non-empty, so it still enables publishing.
                if (comment.isEmpty()){
                    tv_publish.setEnabled(false);
                    tv_publish.setBackgroundResource(R.drawable.shape_attention_bg);
                    tv_publish.setTextColor(Color.parseColor("#FF5E00"));
                }else {
                    tv_publish.setEnabled(true);
                    tv_publish.setBackgroundResource(R.drawable.shape_good_screen_item_selected_bg);
                    tv_publish.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The click listener is set again each time the sheet is shown, replacing the previous
        // one.
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EditText et_comment =  findViewById(R.id.et_comment);
                // The text is kept so getComment can return the last published comment, which is
                // null before the first publish.
                content = et_comment.getText().toString();
                // cacheContent is not cleared here, so the draft is still there the next time the
                // sheet opens.
                context.sendComment(content);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment(){
        return this.content;
    }
}
