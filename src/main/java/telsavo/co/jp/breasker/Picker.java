/*
 * Restyles a NumberPicker as each child view is added. Both addView overrides first let the parent
 * attach the child, then swap the private selection divider drawable through reflection, then set
 * the child's text size, focus and color. Having only the Context and AttributeSet constructor, it
 * is built from layout XML.
 */
package telsavo.co.jp.breasker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.res.ResourcesCompat;

import java.lang.reflect.Field;

public class Picker extends NumberPicker {
    public Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
   //子ビューのカラーを設定します。
    private void styleChildView(View child) {
        // The cast is unchecked, so a child that is not an EditText throws ClassCastException;
        // turning off focus means values cannot be typed in.
        EditText editText = (EditText) child;
        //文字サイズ
        editText.setTextSize(14.0f);
        //入力項目に対して受付動作をするか
        editText.setFocusable(false);
        //文字の色
        editText.setTextColor(Color.BLACK);

    }
    //Picker border decision
    private void setDividerColor(NumberPicker npv) {
        //プロパティの取得
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // Only fields declared directly on NumberPicker are scanned; if none is named
        // mSelectionDivider the loop ends with nothing changed.
        for(Field pf: pickerFields){
            //プロパティ名の比較
            if( pf.getName().equals("mSelectionDivider") ){
                //プロパティの真偽
                pf.setAccessible(true);
                try {
                    //ドローアブルリソース画像を設定
                    pf.set(npv, ResourcesCompat.getDrawable(getResources(), R.drawable.picker, null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setDividerColor(this);
        styleChildView(child);
    }
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setDividerColor(this);
        styleChildView(child);
    }
}
