// Stand-in for the B4A runtime's CanvasWrapper: draws on a bitmap that becomes the background of
// the view it was given. Written for this project from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    private Canvas canvas;
    private View target;

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /**
     * Sized as the view is placed (its layout params, else its current size, at least 1 pixel),
     * over a copy of what the view's background shows now.
     */
    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = Math.max(1, lp != null && lp.width > 0 ? lp.width : view.getWidth());
        int height = Math.max(1, lp != null && lp.height > 0 ? lp.height : view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, width, height);
            old.draw(canvas);
        }
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        target = view;
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, paint);
        target.invalidate();
    }
}
