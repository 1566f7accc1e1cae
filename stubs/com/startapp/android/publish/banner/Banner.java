// Stand-in for StartApp's banner: no ad server here; a plain placeholder view that shows.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
        setTextColor(Color.WHITE);
        setText("StartApp banner");
    }
}
