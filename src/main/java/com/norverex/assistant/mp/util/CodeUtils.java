/*
 * Keeps one shared instance whose createBitmap first picks a new random code, then draws it and
 * returns the picture, while getCode returns whatever createBitmap stored last. A caller therefore
 * has to draw the picture before checking input against getCode, and every caller of getInstance
 * shares that single code.
 */
package com.norverex.assistant.mp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captchas: each createBitmap draws a new random code of letters and digits with noise
 * lines; getCode tells the code of the last picture.
 */
public class CodeUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 48;

    private static CodeUtils sInstance;

    private final Random mRandom = new Random();
    private String code = "";

    public static synchronized CodeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CodeUtils();
        }
        return sInstance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        // Stored before drawing, so getCode matches the newest picture from here on.
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // With width 200 and 4 characters, step is 40, and character i starts at x = 40i + 20 plus
        // 0 to 9. The last one therefore starts between 140 and 149.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // nextInt(11) gives 0 to 10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(mRandom.nextInt(11) / 10f - 0.5f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f + mRandom.nextInt(10),
                    HEIGHT / 2f + FONT_SIZE / 3f + mRandom.nextInt(10) - 5, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code drawn on the last picture; "" before the first.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so every colour is darker than the 238 grey background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
