/*
 * An EditText that removes emoji from its content after every edit. This is done by a text watcher
 * attached in all three constructors, and the per-character check is delegated to a StaticMethod
 * helper.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.telvevio.doctorcareapp.utils.StaticMethod;

/**
 * 姓名等文字输入框：输入的表情符号被去掉。用TextWatcher实现，调用方替换输入过滤器（setFilters）后仍有效
 */
public class LimitEditView extends AppCompatEditText {

    public LimitEditView(Context context) {
        super(context);
        init();
    }

    public LimitEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * 删除时不再处理本方法引起的文字变化
             */
            private boolean filtering;

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires the watcher again on the same Editable.
                // The flag makes that nested call return at once, so the loop runs once per user
                // edit.
                if (filtering) {
                    return;
                }
                filtering = true;
                // Walks from the end so that a deletion at i shifts only characters already
                // checked. For four characters with a match at index 1, only indexes 2 and 3 move,
                // and both were already visited.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (StaticMethod.containsEmoji(String.valueOf(s.charAt(i)))) {
                        s.delete(i, i + 1);
                    }
                }
                filtering = false;
            }
        });
    }
}
