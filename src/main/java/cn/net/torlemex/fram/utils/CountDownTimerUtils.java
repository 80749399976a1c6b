/*
 * Turns a TextView into a verification-code countdown. Each tick disables clicks and shows the
 * whole seconds left on a grey background, with the first two characters in red. onFinish restores
 * the prompt text, clickability, white text and blue background.
 */
package cn.net.torlemex.fram.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.net.torlemex.fram.R;

/**
 * 倒计时工具
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows as 59秒 and the last tick under one
        // second shows 0秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");   //设置倒计时时间
        //设置按钮为灰色，这时是不能点击的
        mTextView.setBackgroundResource(R.color.divide_line);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字

        // The span covers characters 0 and 1: for a two-digit count that is the digits, but with 9
        // seconds left it covers 9 and 秒.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置倒计时文字颜色，也就是字符串可变部分字符串颜色，第三个参数表示终止位置，
        mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.text_color_white));
        mTextView.setBackgroundResource(R.color.button_bule);  //还原背景色
    }
}
