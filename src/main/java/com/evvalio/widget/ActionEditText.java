/*
 * An EditText whose input connection keeps the keyboard's enter action available even when the
 * field's settings would otherwise hide it.
 */
package com.evvalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ActionEditText extends  EditText{

    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo pOutAttrs) {
        InputConnection conn = super.onCreateInputConnection(pOutAttrs);
        // Clearing IME_FLAG_NO_ENTER_ACTION after super has filled pOutAttrs lets a multi-line
        // field show its configured action key instead of only a newline key.
        pOutAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return conn;
    }
}
