/*
 * An ImageView that ignores the parent's measure specs and sizes itself from the screen height and
 * one fixed drawable resource. Its height is one eighth of the screen height minus 90 pixels, and
 * its width keeps that drawable's aspect ratio. The static helpers read the display height and
 * load a drawable with the theme-aware call where the SDK offers it, and onMeasure uses both.
 */
package com.quaravia.app.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaravia.app.R;

public class ImageViewPlus  extends ImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable measured is always this resource, not the image set on the view, so every
        // instance gets the same size.
        Drawable drawable = getDrawable(getContext(),R.drawable.aba_cuenta_orange);

        if (drawable != null) {
            // Example: a 1290 px screen gives (1290 - 90) / 8 = 150 px, and a 40x100 drawable then
            // gives ceil(40 * 150 / 100) = 60 px wide; the 1f makes the product float so ceil can
            // round up.
            int iHeight = ((getHeight(getContext())-90) / 8);
            int wSize = (int) Math.ceil(drawable.getIntrinsicWidth() * iHeight * 1f / drawable.getIntrinsicHeight());

            setMeasuredDimension(wSize, iHeight);
        } else {
            // Zero size when the resource can't be loaded.
            setMeasuredDimension(0, 0);
        }
    }

    public static int getHeight(Context mContext){
        int height;
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
            height = getHeightInNewVersions(display);
        }else{
            height = display.getHeight();  // deprecated
        }
        return height;
    }

    private static int getHeightInNewVersions(Display display){
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static Drawable getDrawable(Context context, int resource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(resource, context.getTheme());
        } else {
            return context.getResources().getDrawable(resource);
        }
    }

}
