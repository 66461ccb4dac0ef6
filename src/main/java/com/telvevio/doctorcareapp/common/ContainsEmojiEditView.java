package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.telvevio.doctorcareapp.utils.StaticMethod;

/**
 * EditText that undoes any insertion of two or more characters containing an emoji, restoring the
 * text from before that change.
 */
public class ContainsEmojiEditView extends AppCompatEditText {
    private Context mContext;
    private String inputAfterText;
    private boolean resetText;

    public ContainsEmojiEditView(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initEditText();
    }

    private void initEditText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The text is saved before each change. This is skipped during a restore so the
                // saved copy is not overwritten.
                if (!resetText) {
                    // 保存当前文本的副本，出现表情时用于还原
                    inputAfterText = s.toString();
                }
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!resetText) {
                    // Deletions and replacements (before != 0) skip the check, so pasting over a
                    // selection is not filtered.
                    if (before != 0) {//删除字符，没有新字符则不需要过滤
                        return;
                    } else {//添加新字符

                        // Single-character insertions are never checked; an emoji outside the
                        // Basic Multilingual Plane takes two chars. The new text is read from the
                        // start offset of the change; for example, start 3 and count 2 read chars 3
                        // and 4.
                        if (count >= 2) {

                            //s.subSequence(start, start + count)获取新添加的字符串
                            CharSequence input = s.subSequence(start, start + count);

                            //判断新添加的字符串中是否存在表情字符
                            if (StaticMethod.containsEmoji(input.toString())) {
                                // Set before setText, so the nested callbacks skip saving and
                                // filtering; the nested onTextChanged clears it again.
                                resetText = true;
                                setText(inputAfterText);//是表情符就将文本还原为输入表情符之前的内容
                                //将光标移动到末尾
                                CharSequence text = getText();
                                // After a restore the cursor moves to the end, not back to where
                                // it was.
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

}
