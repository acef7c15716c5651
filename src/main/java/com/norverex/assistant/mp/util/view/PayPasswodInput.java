/*
 * Builds a numeric code entry from a row of digit boxes, optionally split by a decimal point, with
 * an invisible EditText over them that takes the real keyboard input. Each text change is copied
 * into the boxes, and a full entry goes to OnPasswordFinishListener. The boxes exist only after
 * setPasswordStyle or setOnPasswordFinishListener has run, so status calls belong after one of
 * them.
 */
package com.norverex.assistant.mp.util.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverex.assistant.mp.R;

public class PayPasswodInput extends RelativeLayout implements TextWatcher{

    private static final String TAG = "PayPasswodInput";
    private Context mContext;
    private EditText mEditText;
    private LinearLayout mShowLayout;
    private TextView[] mTextViews;

    /**
     * Used only as the background of the decimal point view.
     */
    private int mBorderColor = 0XFFFFFFFF;
    private int mPasswordColor = 0XFF000000;
    private float mPasswordSize = 19f;
    /**
     * Number of boxes and the maximum input length.
     */
    private int mPasswordLength = 4;
    /**
     * Digits after the decimal point; 0 means no point is drawn.
     */
    private int decimalNum = 2;

    private OnPasswordFinishListener onPasswordFinishListener;
    private TransformationMethod mPasswordMethod;
    private float textViewHeight;
    /**
     * 0 selects the gray box background, 1 the blue-stroked one; a touch sets 1.
     */
    private int textViewStatus =0;


    public PayPasswodInput(Context context) {
        this(context, null);
    }

    public PayPasswodInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswodInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPasswordMethod = HideReturnsTransformationMethod.getInstance();
    }



    /**
     * 设置密码框属性
     * @param pwd_color 密码框颜色
     * @param pwd_length 密码框长度
     */
    public void setPasswordStyle(Context context,int pwd_color,int pwd_length ,int decimal_num){

        mContext = context;
        mPasswordColor = pwd_color;
        mPasswordLength = pwd_length;

        mPasswordMethod = HideReturnsTransformationMethod.getInstance();

        decimalNum = decimal_num;
        // Clears the previous boxes and EditText so a repeated call rebuilds the row instead of
        // stacking a second one; typed text is lost.
        removeAllViews();
        showTextLayout();

        setTextViewStatus(textViewStatus);
    }

    public void setTextViewStatus(int status){
        textViewStatus = status;

        if(textViewStatus == 1){
            setTextViewLineColor(R.drawable.shape_white_radius_5_stroke_blue);
        }else {
            setTextViewLineColor(R.drawable.shape_circle_3_line_gray);
        }
    }
    /**
     * colorID is a drawable resource, set as each box's background.
     */
    public void setTextViewLineColor(int colorID){
        for (int i = 0; i < mTextViews.length; i++) {
            if(null!=mTextViews[i]){
                mTextViews[i].setBackgroundResource(colorID);
            }
        }
    }

    /**
     * Runs as touches pass through this layout, so the boxes turn blue on touch while children
     * still get the event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        setTextViewStatus(1);
        return super.onInterceptTouchEvent(event);
    }


    private void showTextLayout(){

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mShowLayout = new LinearLayout(mContext);
        mShowLayout.setLayoutParams(params);
        mShowLayout.setGravity(Gravity.CENTER);
        mShowLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mShowLayout);

        mTextViews = new TextView[mPasswordLength];
        // Zero width with weight 1 makes the boxes share the row width equally.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
        childParams.gravity = Gravity.CENTER;
        childParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_5),0,getResources().getDimensionPixelSize(R.dimen.dp_5),0);


        // The point is a narrow 12dp column, pushed down 10dp and bottom-aligned so it sits low
        // like a dot.
        LinearLayout.LayoutParams textPointParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_12), ViewGroup.LayoutParams.MATCH_PARENT);
        textPointParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_10),0,0);
        textPointParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        for (int i = 0; i < mTextViews.length; i++) {
            TextView textView = new HeightNotGreaterWidthTextView(mContext);
            textView.setLayoutParams(childParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(mPasswordSize);
            textView.setTextColor(mPasswordColor);
            textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            textView.setTransformationMethod(mPasswordMethod);
            mTextViews[i] = textView;
            mShowLayout.addView(mTextViews[i]);

            // 在小数位之前插入小数点
            if(decimalNum!=0){
                // The point follows this box. Example: length 4, decimalNum 2 gives index 1, so
                // the row reads 12.34; if decimalNum is at least the length, the index is negative
                // and no point appears.
                if(i == mTextViews.length-decimalNum-1){
                    TextView decimalPointTextView = new TextView(mContext);
                    decimalPointTextView.setBackgroundColor(mBorderColor);
                    decimalPointTextView.setText(".");
                    decimalPointTextView.setTextSize(mPasswordSize);
                    mShowLayout.addView(decimalPointTextView,textPointParams);
                }
            }
        }

        // Added last so it lies over the boxes and takes focus and touches; 1sp transparent text,
        // no cursor and a transparent background keep it invisible.
        mEditText = new EditText(mContext);
        mEditText.setLayoutParams(params);
        mEditText.setBackgroundResource(R.drawable.beijingtouming);
        mEditText.setCursorVisible(false);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1f);
        mEditText.setTextColor(Color.TRANSPARENT);
        // One character per box, which keeps the indices in afterTextChanged inside the array.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(mPasswordLength)};
        mEditText.setFilters(inputFilters);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.addTextChangedListener(this);
        addView(mEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Moves the selection to the end so digits are appended and the boxes fill left to right.
        Editable text = mEditText.getText();
        int length = text.length();
        Selection.setSelection(text, length);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {

            int len = s.toString().length();

            // Boxes below the text length get their characters and the rest are cleared. Example:
            // text 12 with 4 boxes shows 1, 2, empty, empty.
            for (int i = 0; i < mPasswordLength; i++) {
                if (i < len) {
                    for (int j = 0; j < len; j++) {
                        char value = s.toString().charAt(j);
                        mTextViews[j].setText(String.valueOf(value));

                    }
                } else {
                    mTextViews[i].setText("");
                }
            }


        } else {
            for (int i = 0; i < mPasswordLength; i++) {
                mTextViews[i].setText("");
            }

        }

        // Fires only when the text reaches exactly the box count, such as the fourth digit of
        // four.
        if (s.length() == mPasswordLength) {
            if (null != onPasswordFinishListener) {
                onPasswordFinishListener.onFinishPassword(s.toString().trim());
            }
        }
    }

    public String getText(){
        return mEditText.getText().toString();
    }

    public void setOnPasswordFinishListener(OnPasswordFinishListener onPasswordFinishListener) {
        this.onPasswordFinishListener = onPasswordFinishListener;
        // Builds the row only if no earlier call created it, so a setPasswordStyle layout is kept.
        if (mEditText ==null) {
            showTextLayout();
        }
    }

    public interface OnPasswordFinishListener{
        void onFinishPassword(String result);
    }
}
