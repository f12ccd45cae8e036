/*
 * Shows a title and a body of text passed in at construction, with a close icon that dismisses the
 * dialog.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * 标题 + 长文本（民宿介绍、周边环境、退订政策）
 */
public class DetailDialog extends Dialog {

    /**
     * Both strings are set once in onCreate. Changing the fields after the first show has no
     * visible effect.
     */
    private String title;
    private String text;

    public DetailDialog(Context context, int theme, String title, String text) {
        super(context, theme);
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
