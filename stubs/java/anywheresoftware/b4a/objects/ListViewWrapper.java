// Stand-in for the B4A runtime's ListViewWrapper: a ListView of single-line rows and of rows with a
// bitmap, each drawn after the template views of its layout, raising
// <eventName>_itemclick(position, value). Written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private SingleLineLayout singleLine;
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private final Adapter adapter = new Adapter();

    /** The template of a single-line row: its label's place and look are copied into every row. */
    public static class SingleLineLayout {
        public final LabelWrapper Label = new LabelWrapper();
        final BALayout template;
        int itemHeight = Common.DipToCurrent(50);

        SingleLineLayout(BA ba) {
            template = new BALayout(ba.context);
            Label.Initialize(ba, "");
            Label.setGravity(Common.Gravity.CENTER_VERTICAL);
            template.addView(Label.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(5), 0, -2, itemHeight));
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** The template of a row with a bitmap on the left and two lines of text beside it. */
    public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();

        TwoLinesAndBitmapLayout(BA ba) {
            super(ba);
            int h = itemHeight;
            Label.setLeft(h);
            Label.setHeight(h / 2);
            SecondLabel.Initialize(ba, "");
            template.addView(SecondLabel.getObject(), new BALayout.LayoutParams(h, h / 2, -2, h / 2));
            ImageView.setObject(new ImageView(ba.context));
            template.addView(ImageView.getObject(), new BALayout.LayoutParams(0, 0, h, h));
        }
    }

    private static class Item {
        final SingleLineLayout layout;
        final CharSequence text1, text2;
        final Bitmap bitmap;
        final Object value;

        Item(SingleLineLayout layout, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
            this.layout = layout;
            this.text1 = text1;
            this.text2 = text2;
            this.bitmap = bitmap;
            this.value = value;
        }
    }

    public void Initialize(final BA ba, String eventName) {
        setObject(new ListView(ba.context));
        innerInitialize(ba, eventName);
        singleLine = new SingleLineLayout(ba);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba);
        getObject().setAdapter(adapter);
        final String itemClick = eventName.toLowerCase(BA.cul) + "_itemclick";
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), itemClick, position, items.get(position).value);
            }
        });
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        items.add(new Item(singleLine, text, null, null, value));
        adapter.notifyDataSetChanged();
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        items.add(new Item(twoLinesAndBitmap, text1, text2, bitmap, value));
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).value;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            BALayout row = new BALayout(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.layout.itemHeight));
            row.addView(copy(item.layout.Label, item.text1), place(item.layout.Label));
            if (item.layout instanceof TwoLinesAndBitmapLayout) {
                TwoLinesAndBitmapLayout two = (TwoLinesAndBitmapLayout) item.layout;
                row.addView(copy(two.SecondLabel, item.text2), place(two.SecondLabel));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(two.ImageView.getObject().getScaleType());
                image.setImageBitmap(item.bitmap);
                row.addView(image, place(two.ImageView));
            }
            return row;
        }

        private TextView copy(LabelWrapper template, CharSequence text) {
            TextView from = template.getObject();
            TextView tv = new TextView(from.getContext());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
            tv.setTextColor(from.getTextColors());
            tv.setGravity(from.getGravity());
            tv.setTypeface(from.getTypeface());
            return tv;
        }

        private BALayout.LayoutParams place(ViewWrapper<?> template) {
            return new BALayout.LayoutParams(template.getLeft(), template.getTop(), template.getWidth(), template.getHeight());
        }
    }
}
